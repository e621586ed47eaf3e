/*
 * Builds a Spring JdbcTemplate from a data source bean defined in datasource.xml on the classpath,
 * for subclasses that run queries.
 */
package demo.openapi;

import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class Common {

	
	private static DataSource dataSource; 
	private JdbcTemplate jdbcTemplate;

	public JdbcTemplate getJdbcTemplate(String dataSourceId)	throws Exception {
		// The context is loaded from datasource.xml on every call, even when the static data
		// source is already set.
		ApplicationContext context = new ClassPathXmlApplicationContext("datasource.xml");
		// the first requested data source is cached for all later calls
		if(dataSource==null){
			dataSource =(DataSource) context.getBean(dataSourceId);
		}
		jdbcTemplate = new JdbcTemplate(dataSource);
		return jdbcTemplate;
	}
	
	
}
