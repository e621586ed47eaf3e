package egovframework.rfc3.board.vo;

import egovframework.rfc3.common.vo.ComDefaultVO;

/**
 * Defines one extension field of a board: its key, type, default, pattern and sort position. It
 * shares boardId and extensionKey with BoardExtensionDataVO, which holds the entered values.
 */
public class BoardExtensionVO extends ComDefaultVO {
    private String boardId;
    private String extensionKey;
    private String extensionType;
    private String extensionDefault;
    private String extensionDesc;
    /**
     * Stored as plain text; this class neither compiles nor checks it.
     */
    private String extensionPattern;
    private String extensionMethod;
    /**
     * Reads as 0 when not set, so several unset fields end up with the same index.
     */
    private int extensionSortIdx;

    /** 변경 전 extensionKey */
    private String extensionKeyBefore;
    private String extensionDescVar;

    /** 필드 크기 옵션 */
    private String extensionFieldWidth;

    /**
     * @return the boardId
     */
    public String getBoardId() {
        return boardId;
    }

    /**
     * @param boardId
     *            the boardId to set
     */
    public void setBoardId(String boardId) {
        this.boardId = boardId;
    }

    /**
     * @return the extensionKey
     */
    public String getExtensionKey() {
        return extensionKey;
    }

    /**
     * @param extensionKey
     *            the extensionKey to set
     */
    public void setExtensionKey(String extensionKey) {
        this.extensionKey = extensionKey;
    }

    /**
     * @return the extensionType
     */
    public String getExtensionType() {
        return extensionType;
    }

    /**
     * @param extensionType
     *            the extensionType to set
     */
    public void setExtensionType(String extensionType) {
        this.extensionType = extensionType;
    }

    /**
     * @return the extensionDefault
     */
    public String getExtensionDefault() {
        return extensionDefault;
    }

    /**
     * @param extensionDefault
     *            the extensionDefault to set
     */
    public void setExtensionDefault(String extensionDefault) {
        this.extensionDefault = extensionDefault;
    }

    /**
     * @return the extensionDesc
     */
    public String getExtensionDesc() {
        return extensionDesc;
    }

    /**
     * @param extensionDesc
     *            the extensionDesc to set
     */
    public void setExtensionDesc(String extensionDesc) {
        this.extensionDesc = extensionDesc;
    }

    /**
     * @return the extensionPattern
     */
    public String getExtensionPattern() {
        return extensionPattern;
    }

    /**
     * @param extensionPattern
     *            the extensionPattern to set
     */
    public void setExtensionPattern(String extensionPattern) {
        this.extensionPattern = extensionPattern;
    }

    /**
     * @return the extensionMethod
     */
    public String getExtensionMethod() {
        return extensionMethod;
    }

    /**
     * @param extensionMethod
     *            the extensionMethod to set
     */
    public void setExtensionMethod(String extensionMethod) {
        this.extensionMethod = extensionMethod;
    }

    /**
     * @return the extensionSortIdx
     */
    public int getExtensionSortIdx() {
        return extensionSortIdx;
    }

    /**
     * @param extensionSortIdx
     *            the extensionSortIdx to set
     */
    public void setExtensionSortIdx(int extensionSortIdx) {
        this.extensionSortIdx = extensionSortIdx;
    }

    /**
     * Declared apart from the other fields. The getter isFieldIsUse makes the bean property name
     * fieldIsUse, and it is false until set.
     */
    private boolean fieldIsUse;

    public boolean isFieldIsUse() {
        return fieldIsUse;
    }

    public void setFieldIsUse(boolean fieldIsUse) {
        this.fieldIsUse = fieldIsUse;
    }

    /**
     * @return the extensionKeyBefore
     */
    public String getExtensionKeyBefore() {
        // This is the key as it stood before an edit, while extensionKey holds the new one, so
        // both are at hand when a field is renamed.
        return extensionKeyBefore;
    }

    /**
     * @param extensionKeyBefore
     *            the extensionKeyBefore to set
     */
    public void setExtensionKeyBefore(String extensionKeyBefore) {
        this.extensionKeyBefore = extensionKeyBefore;
    }

    public String getExtensionDescVar() {
        return extensionDescVar;
    }

    public void setExtensionDescVar(String extensionDescVar) {
        this.extensionDescVar = extensionDescVar;
    }

    /**
     * @return the extensionFieldWidth
     */
    public String getExtensionFieldWidth() {
        // Kept as a String, not a number; any unit or parsing is left to whoever reads it.
        return extensionFieldWidth;
    }

    /**
     * @param extensionFieldWidth
     *            the extensionFieldWidth to set
     */
    public void setExtensionFieldWidth(String extensionFieldWidth) {
        this.extensionFieldWidth = extensionFieldWidth;
    }
}
