package egovframework.rfc3.iam.security.authentication.rlauth;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;

public class RealNameAuthenticationToken extends AbstractAuthenticationToken  implements Serializable {

    private static final long serialVersionUID = 1L;
    
    //~ Instance fields ================================================================================================

    private final Object principal;
    private final int keyHash;

    //~ Constructors ===================================================================================================

    /**
     * Constructor.
     * 
     * @param key to identify if this object made by a real auth filter , or the particular one
     * @param principal principal that should be associated with the token
     * @param authorities authorities that should be granted to the caller
     */
    public RealNameAuthenticationToken(String key, Object principal,
            GrantedAuthority[] authorities) {
    	this(key, principal, Arrays.asList(authorities));
    }

    public RealNameAuthenticationToken(String key, Object principal,List<GrantedAuthority> authorities) {
        super(authorities);
	    try{
	    	// the key itself is not written out
	    	System.out.println("key :: " + (key == null ? null : "******"));
	    }catch(Exception ex){
	    	System.out.println(ex);
	    }
	    try{
	    	System.out.println("principal :: " + principal);
	    }catch(Exception ex){
	    	System.out.println(ex);
	    }
	    try{
	    	System.out.println("authorities :: " + authorities);
	    }catch(Exception ex){
	    	System.out.println(ex);
	    } 	    
    	
        if (((key == null) || "".equals(key)) || (principal == null) || "".equals(principal) || (authorities == null) || authorities.isEmpty()) {
            throw new IllegalArgumentException("Cannot pass null or empty values to constructor");
        }

        this.keyHash = key.hashCode();
        this.principal = principal;
        setAuthenticated(true);
    }

    //~ Methods ========================================================================================================

    public boolean equals(Object obj) {
        // Ensure we're the same class also in this instance
        if (super.equals(obj)) {
            if (obj instanceof RealNameAuthenticationToken) {
            	RealNameAuthenticationToken test = (RealNameAuthenticationToken) obj;
                if (this.getKeyHash() != test.getKeyHash()) {
                    return false;
                }
                return true;
            }
        }

        return false;
    }

    public Object getCredentials() {
        return "";
    }

    public int getKeyHash() {
        return this.keyHash;
    }

    public Object getPrincipal() {
        return this.principal;
    }
}
