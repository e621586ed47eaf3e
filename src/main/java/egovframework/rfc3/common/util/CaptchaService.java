package egovframework.rfc3.common.util;

import com.octo.captcha.service.image.DefaultManageableImageCaptchaService;
import com.octo.captcha.service.image.ImageCaptchaService;

/**
 * 해당 어플리케이션 내에서 한개의 captchaService 를 유지하기 위한 클래스
 */
public class CaptchaService {
	/**
	 * Created once when the class loads and shared, so every caller works with the same captcha
	 * store.
	 */
	private static ImageCaptchaService instance = new DefaultManageableImageCaptchaService();

	public static ImageCaptchaService getInstance() {
			return instance;
	}
}
