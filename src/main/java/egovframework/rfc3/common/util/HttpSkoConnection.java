package egovframework.rfc3.common.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * 외부 서버 HTTP 호출 (GET, POST, multipart POST). 응답 본문을 문자열로 돌려준다.
 * 파라미터 값은 호출하는 쪽에서 미리 인코딩할 수 있으므로, 여기서는 공백, 제어문자, 비 ASCII 문자만 charset 으로 % 인코딩한다.
 */
public class HttpSkoConnection {

	private static final String DEFAULT_CHARSET = "UTF-8";
	private static final int TIMEOUT = 30000;

	private String url;
	private List<String[]> parameters = new ArrayList<String[]>();
	private List<Object[]> files = new ArrayList<Object[]>();

	public HttpSkoConnection(String url) {
		this.url = url;
	}

	public void addParameter(String name, String value) {
		parameters.add(new String[] { name, value == null ? "" : value });
	}

	public void addFile(String name, File file) {
		files.add(new Object[] { name, file });
	}

	public String sendGet() throws IOException {
		return sendGet(DEFAULT_CHARSET);
	}

	public String sendGet(String charset) throws IOException {
		String query = getQueryString(charset);
		String getUrl = query.equals("") ? url : url + (url.indexOf('?') > -1 ? "&" : "?") + query;
		return read(open(getUrl), charset);
	}

	public String sendPost(String charset) throws IOException {
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(getQueryString(charset).getBytes(charset));
		} finally {
			out.close();
		}
		return read(conn, charset);
	}

	public String sendMultipartPost() throws IOException {
		return sendMultipartPost(DEFAULT_CHARSET);
	}

	public String sendMultipartPost(String charset) throws IOException {
		String boundary = "----HttpSkoConnection" + UUID.randomUUID().toString().replace("-", "");
		HttpURLConnection conn = open(url);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = null;
		boolean sent = false;
		try {
			out = conn.getOutputStream();
			for (String[] param : parameters) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n" + param[1] + "\r\n").getBytes(charset));
			}
			for (Object[] file : files) {
				File f = (File) file[1];
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[0] + "\"; filename=\"" + f.getName()
						+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(charset));
				FileUtils.copyFile(f, out);
				out.write("\r\n".getBytes(charset));
			}
			out.write(("--" + boundary + "--\r\n").getBytes(charset));
			out.close();
			sent = true;
		} finally {
			if (!sent) {
				IOUtils.closeQuietly(out);
				conn.disconnect();
			}
		}
		return read(conn, charset);
	}

	private HttpURLConnection open(String address) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private String read(HttpURLConnection conn, String charset) throws IOException {
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			IOUtils.copy(in, body);
			return new String(body.toByteArray(), charset);
		} finally {
			in.close();
			conn.disconnect();
		}
	}

	private String getQueryString(String charset) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String[] param : parameters) {
			if (sb.length() > 0) sb.append('&');
			sb.append(encode(param[0], charset)).append('=').append(encode(param[1], charset));
		}
		return sb.toString();
	}

	private String encode(String value, String charset) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < value.length(); i = value.offsetByCodePoints(i, 1)) {
			int c = value.codePointAt(i);
			String ch = new String(Character.toChars(c));
			sb.append(c <= 0x20 || c >= 0x7f ? URLEncoder.encode(ch, charset) : ch);
		}
		return sb.toString();
	}
}
