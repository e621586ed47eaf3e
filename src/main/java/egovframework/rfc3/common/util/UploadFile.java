package egovframework.rfc3.common.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * 멀티파트 요청의 파일들을 지정한 디렉토리에 임의의 이름(마스크명)으로 저장한다.
 */
public class UploadFile {

	public List<FileInfoVO> uploadFile(MultipartHttpServletRequest request, String uploadPath) throws Exception {
		return uploadFile(request, uploadPath, "");
	}

	/**
	 * extList : 쉼표로 구분한 확장자 목록. "!exe" 는 금지, 그 외는 허용 목록. 비어 있으면 모두 허용.
	 * 허용되지 않는 확장자가 있으면 Exception.
	 * 선택하지 않은(빈) file 필드는 목록에 넣지 않는다.
	 */
	public List<FileInfoVO> uploadFile(MultipartHttpServletRequest request, String uploadPath, String extList) throws Exception {
		List<FileInfoVO> result = new ArrayList<FileInfoVO>();
		File dir = new File(uploadPath);
		Iterator<String> names = request.getFileNames();
		while (names.hasNext()) {
			String inputName = names.next();
			for (MultipartFile file : request.getFiles(inputName)) {
				FileInfoVO fileInfoVO = new FileInfoVO();
				fileInfoVO.setInputfileNm(inputName);
				String fileName = file.getOriginalFilename() == null ? "" : file.getOriginalFilename();
				fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
				if (!fileName.equals("")) {
					String ext = fileName.lastIndexOf('.') > -1 ? fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase() : "";
					if (!isAllowedExt(ext, extList)) {
						throw new Exception("not allowed file extension : " + fileName);
					}
					if (!dir.exists()) dir.mkdirs();
					String maskName = UUID.randomUUID().toString().replace("-", "") + (ext.equals("") ? "" : "." + ext);
					file.transferTo(new File(dir, maskName));
					fileInfoVO.setFileNm(fileName);
					fileInfoVO.setFileMaskNm(maskName);
					fileInfoVO.setFileSize(file.getSize());
					result.add(fileInfoVO);
				}
			}
		}
		return result;
	}

	private boolean isAllowedExt(String ext, String extList) {
		if (extList == null || extList.trim().equals("")) return true;
		boolean hasAllowList = false;
		boolean allowed = false;
		String[] exts = extList.split(",");
		for (int i = 0; i < exts.length; i++) {
			String item = exts[i].trim().toLowerCase();
			boolean denied = item.startsWith("!");
			item = item.replace("!", "").replace(".", "");
			if (item.equals("")) continue;
			if (denied) {
				if (item.equals(ext)) return false;
			} else {
				hasAllowList = true;
				if (item.equals(ext)) allowed = true;
			}
		}
		return !hasAllowList || allowed;
	}
}
