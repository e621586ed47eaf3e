package egovframework.rfc3.openapi20.vo;

import java.io.Serializable;

public class BoardSearchVO implements Serializable {
	private String authApiKey;
	private String restMode;
	private String isEncoding;
	private String boardId;
	private long boardSid;
	private long dataSid;
	private String keyword;
	private String orderBy;
	private int row;
	private int cell;
	private int startPage;
	private int pageIndex;
	private int pageSize;
	private String isCalxy;
	private String keyX;
	private String keyY;
	private String posx;
	private String posy;
	private double startLati;
	private double endLati;
	private double startLongi;
	private double endLongi;

	public String getAuthApiKey() {
		return authApiKey;
	}
	public void setAuthApiKey(String authApiKey) {
		this.authApiKey = authApiKey;
	}
	public String getRestMode() {
		return restMode;
	}
	public void setRestMode(String restMode) {
		this.restMode = restMode;
	}
	public String getIsEncoding() {
		return isEncoding;
	}
	public void setIsEncoding(String isEncoding) {
		this.isEncoding = isEncoding;
	}
	public String getBoardId() {
		return boardId;
	}
	public void setBoardId(String boardId) {
		this.boardId = boardId;
	}
	public long getBoardSid() {
		return boardSid;
	}
	public void setBoardSid(long boardSid) {
		this.boardSid = boardSid;
	}
	public long getDataSid() {
		return dataSid;
	}
	public void setDataSid(long dataSid) {
		this.dataSid = dataSid;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public String getOrderBy() {
		return orderBy;
	}
	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}
	public int getRow() {
		return row;
	}
	public void setRow(int row) {
		this.row = row;
	}
	public int getCell() {
		return cell;
	}
	public void setCell(int cell) {
		this.cell = cell;
	}
	public int getStartPage() {
		return startPage;
	}
	public void setStartPage(int startPage) {
		this.startPage = startPage;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public String getIsCalxy() {
		return isCalxy;
	}
	public void setIsCalxy(String isCalxy) {
		this.isCalxy = isCalxy;
	}
	public String getKeyX() {
		return keyX;
	}
	public void setKeyX(String keyX) {
		this.keyX = keyX;
	}
	public String getKeyY() {
		return keyY;
	}
	public void setKeyY(String keyY) {
		this.keyY = keyY;
	}
	public String getPosx() {
		return posx;
	}
	public void setPosx(String posx) {
		this.posx = posx;
	}
	public String getPosy() {
		return posy;
	}
	public void setPosy(String posy) {
		this.posy = posy;
	}
	public double getStartLati() {
		return startLati;
	}
	public void setStartLati(double startLati) {
		this.startLati = startLati;
	}
	public double getEndLati() {
		return endLati;
	}
	public void setEndLati(double endLati) {
		this.endLati = endLati;
	}
	public double getStartLongi() {
		return startLongi;
	}
	public void setStartLongi(double startLongi) {
		this.startLongi = startLongi;
	}
	public double getEndLongi() {
		return endLongi;
	}
	public void setEndLongi(double endLongi) {
		this.endLongi = endLongi;
	}
}
