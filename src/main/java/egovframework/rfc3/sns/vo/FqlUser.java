/*
 * Holds one Facebook user record for RestFB, which fills each @Facebook field from the JSON key of
 * the same name; the getters return those snake_case values under camelCase names.
 */
package egovframework.rfc3.sns.vo;

import com.restfb.Facebook;

public class FqlUser {

	@Facebook
	String uid;
	@Facebook
	String name;
	@Facebook
	String profile_url;
	@Facebook
	String pic_small;
	@Facebook
	String pic_square;
	@Facebook
	String first_name;
	@Facebook
	String last_name;

	public String getUid() {
		return uid;
	}

	public String getName() {
		return name;
	}

	public String getProfileUrl() {
		return profile_url;
	}

	public String getPicSmall() {
		return pic_small;
	}

	public String getPicSquare() {
		return pic_square;
	}

	public String getFirstName() {
		return first_name;
	}

	public String getLastName() {
		return last_name;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Joins all seven fields with single spaces, starting with name and then uid; a null field
		// prints as null, and the result ends with a trailing space.
		return String.format("%s %s %s %s %s %s %s " , name, uid, profile_url, pic_small, pic_square, first_name, last_name);
	}
}
