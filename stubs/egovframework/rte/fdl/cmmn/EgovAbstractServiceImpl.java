// Stand-in for the eGov framework's service base class (the project's services only extend it).
package egovframework.rte.fdl.cmmn;

public abstract class EgovAbstractServiceImpl {
}
