package egovframework.rfc3.common.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * 이미지 썸네일 생성
 */
public class ImageUtil {

	/**
	 * srcFile 을 width x height 크기의 이미지로 targetFile 에 저장한다. 비율은 유지한다.
	 * crop 이 false 면 전체가 들어가도록 줄이고 남는 곳을 bgColor(16진수 RGB, 예 "ffffff")로 채우고,
	 * true 면 영역을 가득 채우도록 줄인 뒤 가운데를 잘라낸다. 저장 형식은 targetFile 의 확장자.
	 * 이미지가 아니면(파일이 없으면) 아무것도 하지 않는다.
	 */
	public static void createImage(String srcFile, String targetFile, int width, int height, boolean crop, String bgColor) throws IOException {
		BufferedImage src = new File(srcFile).isFile() ? ImageIO.read(new File(srcFile)) : null;
		if (src == null) return;
		double scale = crop ? Math.max((double) width / src.getWidth(), (double) height / src.getHeight())
				: Math.min((double) width / src.getWidth(), (double) height / src.getHeight());
		int w = (int) Math.round(src.getWidth() * scale);
		int h = (int) Math.round(src.getHeight() * scale);
		BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = target.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.setColor(new Color(Integer.parseInt(bgColor == null || bgColor.equals("") ? "ffffff" : bgColor, 16)));
		g.fillRect(0, 0, width, height);
		g.drawImage(src, (width - w) / 2, (height - h) / 2, w, h, null);
		g.dispose();
		String format = targetFile.substring(targetFile.lastIndexOf('.') + 1).toLowerCase();
		if (!ImageIO.write(target, format, new File(targetFile))) {
			ImageIO.write(target, "jpg", new File(targetFile));
		}
	}
}
