// Stand-in for TmaxSoft's Hibernate dialect for Tibero 5 (Oracle-compatible SQL): Hibernate's Oracle9iDialect.
package org.hibernate.dialect;

public class Tibero5Dialect extends Oracle9iDialect {
}
