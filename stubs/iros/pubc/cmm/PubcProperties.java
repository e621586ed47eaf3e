// Stand-in for the public-service module's (iros.pubc) settings: the message locale.
package iros.pubc.cmm;

import java.util.Locale;

public class PubcProperties {

	public static final Locale LOCALE_LANG = Locale.KOREAN;
}
