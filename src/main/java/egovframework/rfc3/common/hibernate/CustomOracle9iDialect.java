/*
 * Hibernate Oracle 9i dialect that maps JDBC LONGVARCHAR columns to the clob column type.
 */
package egovframework.rfc3.common.hibernate;

import java.sql.Types;

import org.hibernate.dialect.Oracle9iDialect;

public class CustomOracle9iDialect extends Oracle9iDialect{

	public CustomOracle9iDialect(){
		super();
		registerColumnType(Types.LONGVARCHAR, "clob");
		
	}
}
