/*
 * Extends Spring's DispatcherServlet, holding only a logger and leaving all dispatch behavior
 * inherited.
 */
package org.springframework.web.servlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 자체 확장 Servlet
 */
public class CustomDispatcherServlet extends DispatcherServlet {


  private Log log = LogFactory.getLog(getClass());

}
