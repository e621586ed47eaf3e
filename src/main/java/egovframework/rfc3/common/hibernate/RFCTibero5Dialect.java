/*
 * Hibernate Tibero 5 dialect that maps JDBC LONGVARCHAR columns to clob.
 */
package egovframework.rfc3.common.hibernate;

import java.sql.Types;

import org.hibernate.dialect.Tibero5Dialect;

public class RFCTibero5Dialect extends Tibero5Dialect{

	public RFCTibero5Dialect(){
		super();
		registerColumnType(Types.LONGVARCHAR, "clob");
		
	}
}
