// Stand-in for the eGov framework's id generation service interface (implemented by EgovTableIdGnrService).
package egovframework.rte.fdl.idgnr;

public interface EgovIdGnrService {

	long getNextLongId();

	String getNextStringId();
}
