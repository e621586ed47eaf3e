package egovframework.rfc3.common.util;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 파일/디렉토리 처리
 */
public class EgovFileTool {

	/** 디렉토리와 그 안의 모든 파일을 지운다. 없으면 아무것도 하지 않는다. */
	public static void deleteDirectory(String path) throws IOException {
		File dir = new File(path);
		if (dir.isDirectory()) FileUtils.deleteDirectory(dir);
	}
}
