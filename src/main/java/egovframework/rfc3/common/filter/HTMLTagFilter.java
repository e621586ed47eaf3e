package egovframework.rfc3.common.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Hands each request on wrapped in an HTMLTagFilterRequestWrapper, which escapes the HTML tags of its parameter values.
 */
public class HTMLTagFilter implements Filter {

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		chain.doFilter(new HTMLTagFilterRequestWrapper((HttpServletRequest) request), response);
	}

	public void init(FilterConfig config) throws ServletException {
	}

	public void destroy() {
	}
}
