package egovframework.rfc3.common.util;

import java.sql.Timestamp;
import java.util.Date;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * JAXB 용 java.sql.Timestamp <-> java.util.Date 변환
 */
public class TimestampAdapter extends XmlAdapter<Date, Timestamp> {

	@Override
	public Date marshal(Timestamp value) {
		return value == null ? null : new Date(value.getTime());
	}

	@Override
	public Timestamp unmarshal(Date value) {
		return value == null ? null : new Timestamp(value.getTime());
	}
}
