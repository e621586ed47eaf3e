package egovframework.rfc3.common.util;

import com.sun.jimi.core.Jimi;
import com.sun.jimi.core.JimiUtils;
import com.swetake.util.Qrcode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Builds QR code PNG files. An optional logo image goes behind the code.
 */
public class MenuQrCodeUtil {
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	private final char errorlevel  = 'M';
	private final char encodingConf  = 'B';
	
	private int qrcodeVersion = 5;	// 바코드 버전
	private int scale =3; // 바코드에서 1점당 몇 픽셀씩 그릴지를 결정  
	
	
	/**
	 * qr코드를 로고가 포함된 이미지를 생성한다.
	 * @param qrURL URL
	 * @param targetImgSrcOrigin 생성할 큐알 오리진 이미지
	 * @param targetImgSrc 생성할 큐알 코드 이미지
	 * @param skinImgSrc 큐알 코드 로고 이미지
	 * @param qrCodeSize QR코드 가로,세로 크기 이미지와 이미지 가로,세로길이는 좌우 20px 차이가 난다.
	 * @param imageSize 전체 이미지 가로,세로 크기
	 */
	public void qrCodeCreate(String qrURL, String targetImgSrcOrigin, String targetImgSrc, String skinImgSrc, int qrCodeSize, int imageSize){
		
		Qrcode qrcode = new Qrcode();
		qrcode.setQrcodeErrorCorrect(errorlevel);
		qrcode.setQrcodeEncodeMode(encodingConf);
		
		BufferedImage	 	bi = null;
		Graphics2D 			g = null;
		// 바코드 버전 설정
		qrcode.setQrcodeVersion(this.qrcodeVersion);
		// The canvas is qrCodeSize pixels square, and each module is drawn as scale pixels. A
		// version 5 code is 37 modules per side, so at scale 3 it covers 111 pixels. Anything past
		// qrCodeSize is clipped.
		bi = new BufferedImage(qrCodeSize, qrCodeSize, BufferedImage.TYPE_INT_RGB);
		g = bi.createGraphics();
		g.setBackground(Color.white);
		g.clearRect(0,0,qrCodeSize,qrCodeSize);
		try{
			
			byte[] d = null;
			boolean[][] b = null;
			// 바코드가 출력될 URL 설정.
			d = qrURL.getBytes("UTF-8");
			b = qrcode.calQrcode(d);
			// 큐알 코드 생성
			for(int i = 0; i < b.length; i++){
				for(int j = 0; j < b.length; j++){
					// The matrix is read as b[x][y], so j is the column and i is the row.
					if(b[j][i]){
						g.setColor(Color.black);
						g.fillRect(j*this.scale,i*this.scale,this.scale,this.scale);
					}
				}
			}
			
			
			// Drawing is finished before the image is written out.
			g.dispose();
			bi.flush();
			File outFile = new File(targetImgSrc);
			File outFile2 = new File(targetImgSrcOrigin);
			// The same plain code goes to both paths. targetImgSrc may be overwritten below with
			// the logo version, while targetImgSrcOrigin keeps the plain code.
			ImageIO.write(bi, "PNG", outFile);
			ImageIO.write(bi, "PNG", outFile2);
				
			log.info("new File(skinImgSrc) is exist:"+new File(skinImgSrc).exists()+":"+skinImgSrc);
			log.info("new File(targetImgSrcOrgin) is exist:"+new File(targetImgSrcOrigin).exists()+":"+targetImgSrcOrigin);
			log.info("new File(targetImgSrc) is exist:"+new File(targetImgSrc).exists()+":"+targetImgSrc);
			
			// With no logo file, targetImgSrc stays the plain code.
			if(new File(skinImgSrc).exists()){
				bi = new BufferedImage(imageSize,imageSize, BufferedImage.TYPE_INT_RGB);
				g = (Graphics2D)bi.getGraphics();
				g.setBackground(Color.white);
				g.clearRect(0,0,imageSize,imageSize);
				BufferedImage roog = ImageIO.read(new File(skinImgSrc));
				// The code is read back from the file just written, not taken from bi.
				BufferedImage qrcodeImg = ImageIO.read(new File(targetImgSrc));
				g.drawImage(roog,0,0,null);
				// The code sits 20 pixels in from the left and top of the logo image.
				g.drawImage(qrcodeImg,20,20,qrCodeSize,qrCodeSize,null);
				g.dispose();
				bi.flush();
				ImageIO.write(bi, "PNG", outFile);
			}
			
		}catch(Exception e){
			
			// Failures are only printed. The caller gets no signal, and one or both files may
			// already be written.
			e.printStackTrace();
			
		}
		
		
	}
	
	
	
	/**
	 * 큐알 코드 생성시 크기 조절(코드의 바코드 부분). 
	 * 바코드 생성시 이미지 크기를 다르게 만들 수 있다.
	 * @param qrOriginImgSrc
	 * @param targQrImgSrc
	 * @param qrCodeSize
	 * @throws Exception
	 */
	public void qrCodeResize(String qrOriginImgSrc, String targQrImgSrc, int qrCodeSize) throws Exception{
		 
		try{
			
				log.info("new File(qrOrignImgSrc) is exist:"+new File(qrOriginImgSrc).exists());
				Image image = JimiUtils.getThumbnail(qrOriginImgSrc,qrCodeSize,qrCodeSize,4,false);
				Jimi.putImage(image,targQrImgSrc);  
		}catch(Exception e){
			// Failures are printed and then passed on to the caller.
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	 * 로고이미지에 바코드를 붙인다.
	 * @param skinImgSrc 로고이미지
	 * @param targetQrImgSrc 타겟이미지
	 * @param x 로고이미지에서 바코드 이미지가 작성될 x축
	 * @param y 로고이미지에서 바코드 이미지가 작성될 y축 
	 * @param imageSize 전체 이미지 가로,세로 크기
	 * @param qrCodeSize 바코드 가로세로 크기
	 */
	public void qrCodeComplete(String skinImgSrc, String targetQrImgSrc, int x, int y, int imageSize, int qrCodeSize){
		BufferedImage	 	bi = null;
		Graphics2D 			g = null;
		try{
			bi = new BufferedImage(imageSize,imageSize, BufferedImage.TYPE_INT_RGB);
			g = (Graphics2D)bi.getGraphics();
			g.setBackground(Color.white);
			g.clearRect(0,0,imageSize,imageSize);
			log.info("new File(skinImgSrc) is exist:"+new File(skinImgSrc).exists()+":"+skinImgSrc);
			log.info("new File(targetQrImgSrc) is exist:"+new File(targetQrImgSrc).exists()+":"+targetQrImgSrc);
			BufferedImage skinImg = ImageIO.read(new File(skinImgSrc));
			BufferedImage qrcodeImg = ImageIO.read(new File(targetQrImgSrc));
			g.drawImage(skinImg,0,0,null);
			g.drawImage(qrcodeImg,x,y,qrCodeSize,qrCodeSize,null);
			g.dispose();
			bi.flush();
			// The result overwrites targetQrImgSrc, which is also the code image read above.
			File outFile = new File(targetQrImgSrc);
			ImageIO.write(bi, "PNG", outFile);
		}catch(Exception e){
			e.printStackTrace();
			
		}
	}
	
}
