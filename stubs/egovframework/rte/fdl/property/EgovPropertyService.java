// Stand-in for the eGov framework's property service: the project only injects it ("propertiesService"), so it holds nothing.
package egovframework.rte.fdl.property;

public class EgovPropertyService {
}
