package egovframework.rfc3.openapicreator.vo;

import java.util.List;

import org.jdom2.Element;

/**
 * Mutable holder with no constructor logic: every field starts as null until its setter runs, and
 * no setter checks for null or empty values.
 */
public class ApiResourceVO {

    private String apiServceCd;
    private String funcName;
    private String apiPackageFullName;
    private String funcBodyListClassName;
    private String funcResponseListClassName;
    /**
     * JDOM2 elements keep their parent link, so holding them keeps the owning document tree
     * reachable.
     */
    private List<Element> paramElementList;
    private String funcDataSourceBeanId;
    private String collectionTypeClassFullName;
    /**
     * Stored as a free string and never checked against a fixed set of values.
     */
    private String methodType;
    private String funcPath;

    public String getMethodType() {
        return methodType;
    }

    public void setMethodType(String methodType) {
        this.methodType = methodType;
    }

    /**
     * @return the funcPath
     */
    public String getFuncPath() {
        return funcPath;
    }

    /**
     * @param funcPath the funcPath to set
     */
    public void setFuncPath(String funcPath) {
        this.funcPath = funcPath;
    }

    /**
     * @return the apiServceCd
     */
    public String getApiServceCd() {
        return apiServceCd;
    }

    /**
     * @param apiServceCd the apiServceCd to set
     */
    public void setApiServceCd(String apiServceCd) {
        this.apiServceCd = apiServceCd;
    }

    /**
     * @return the funcName
     */
    public String getFuncName() {
        return funcName;
    }

    /**
     * @param funcName the funcName to set
     */
    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    /**
     * @return the apiPackageFullName
     */
    public String getApiPackageFullName() {
        return apiPackageFullName;
    }

    /**
     * @param apiPackageFullName the apiPackageFullName to set
     */
    public void setApiPackageFullName(String apiPackageFullName) {
        this.apiPackageFullName = apiPackageFullName;
    }

    /**
     * @return the funcBodyListClassName
     */
    public String getFuncBodyListClassName() {
        return funcBodyListClassName;
    }

    /**
     * @param funcBodyListClassName the funcBodyListClassName to set
     */
    public void setFuncBodyListClassName(String funcBodyListClassName) {
        this.funcBodyListClassName = funcBodyListClassName;
    }

    /**
     * @return the funcResponseListClassName
     */
    public String getFuncResponseListClassName() {
        return funcResponseListClassName;
    }

    /**
     * @param funcResponseListClassName the funcResponseListClassName to set
     */
    public void setFuncResponseListClassName(String funcResponseListClassName) {
        this.funcResponseListClassName = funcResponseListClassName;
    }

    /**
     * @return the paramElementList
     */
    public List<Element> getParamElementList() {
        // Returns the same list instance that was set, so callers that modify it change this
        // object's state too.
        return paramElementList;
    }

    /**
     * @param paramElementList the paramElementList to set
     */
    public void setParamElementList(List<Element> paramElementList) {
        // The list is stored by reference, not copied, so later changes made through the caller's
        // list show up here, and a null list is accepted.
        this.paramElementList = paramElementList;
    }

    /**
     * @return the funcDataSourceBeanId
     */
    public String getFuncDataSourceBeanId() {
        return funcDataSourceBeanId;
    }

    /**
     * @param dataSourceBeanId the funcDataSourceBeanId to set
     */
    public void setFuncDataSourceBeanId(String dataSourceBeanId) {
        // The parameter name differs from the field, but this setter always writes
        // funcDataSourceBeanId.
        this.funcDataSourceBeanId = dataSourceBeanId;
    }

    /**
     * @return the collectionTypeClassFullName
     */
    public String getCollectionTypeClassFullName() {
        return collectionTypeClassFullName;
    }

    /**
     * @param collectionTypeClassFullName the collectionTypeClassFullName to set
     */
    public void setCollectionTypeClassFullName(String collectionTypeClassFullName) {
        this.collectionTypeClassFullName = collectionTypeClassFullName;
    }

}
