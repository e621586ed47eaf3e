package egovframework.rfc3.iam.security.authentication.cas;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jasig.cas.client.proxy.ProxyGrantingTicketStorage;
import org.jasig.cas.client.util.CommonUtils;
import org.springframework.security.authentication.ProviderManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.cas.ServiceProperties;
import org.springframework.security.cas.authentication.CasAuthenticationProvider;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.web.authentication.AbstractAuthenticationProcessingFilter;

public class RFC3casAuthenticationFilter extends
        AbstractAuthenticationProcessingFilter {
    /**
     * Used to identify a CAS request for a stateful user agent, such as a web
     * browser.
     */
    public static final String CAS_STATEFUL_IDENTIFIER = "_cas_stateful_";

    /**
     * Used to identify a CAS request for a stateless user agent, such as a
     * remoting protocol client (e.g. Hessian, Burlap, SOAP etc).
     */
    public static final String CAS_STATELESS_IDENTIFIER = "_cas_stateless_";

    //~ Instance fields ================================================================================================

    /**
     * The URL that the CAS server will deliver proxy granting tickets to.
     */
    private String proxyReceptorUrl;


    /**
     * The ProxyGrantingTicketStorage object that will store any Proxy Granting
     * Tickets received in the <code>proxyReceptorUrl</code> request.
     */
    private ProxyGrantingTicketStorage proxyGrantingTicketStorage;

    /**
     * The artifact parameter name. Default value is <code>ticket</code>.
     */
    private String artifactParameter = "ticket";

    private ServiceProperties serviceProperties;

    public RFC3casAuthenticationFilter() {
        super("/j_spring_cas_security_check");
    }

    public Authentication attemptAuthentication(HttpServletRequest request,
            HttpServletResponse response) throws AuthenticationException {
        String username = CAS_STATEFUL_IDENTIFIER;
        String targetUrl = null;
        targetUrl = request.getParameter("spring-security-redirect");
        String password = request.getParameter(artifactParameter);

        if (password == null) {
            password = "";
        }

        UsernamePasswordAuthenticationToken authRequest = new UsernamePasswordAuthenticationToken(
                CAS_STATEFUL_IDENTIFIER, password);

        authRequest.setDetails(authenticationDetailsSource.buildDetails(request));
        CasAuthenticationProvider provider = null;
        Iterator providers = ((ProviderManager) getAuthenticationManager())
                .getProviders().iterator();
        while (providers.hasNext()) {
            Object tmp = providers.next();
            if (tmp instanceof CasAuthenticationProvider) {
                provider = (CasAuthenticationProvider) tmp;
                break;
            }
        }
        // Point the CAS provider's service URL back at the requested redirect target
        if (provider != null) {
            synchronized (provider) {
                ServiceProperties sp = new ServiceProperties();
                sp.setService(serviceProperties.getService()
                        + "?spring-security-redirect=" + targetUrl);
                provider.setServiceProperties(sp);
                return this.getAuthenticationManager().authenticate(authRequest);
            }
        }

        return this.getAuthenticationManager().authenticate(authRequest);
    }
    protected boolean requiresAuthentication(HttpServletRequest request, HttpServletResponse response) {

        final String requestUri = request.getRequestURI();
        if(!CommonUtils.isEmpty(proxyReceptorUrl) && requestUri.endsWith(proxyReceptorUrl) && proxyGrantingTicketStorage != null) {
            try {
                CommonUtils.readAndRespondToProxyReceptorRequest(request, response, this.proxyGrantingTicketStorage);
                return false;
            } catch (final IOException e) {
                return super.requiresAuthentication(request, response);
            }
        }
        return super.requiresAuthentication(request, response);
    }
    public final void setProxyReceptorUrl(final String proxyReceptorUrl) {
        this.proxyReceptorUrl = proxyReceptorUrl;
    }

    public final void setProxyGrantingTicketStorage(final ProxyGrantingTicketStorage proxyGrantingTicketStorage) {
        this.proxyGrantingTicketStorage = proxyGrantingTicketStorage;
    }
    
    /**
     * Sets the ServiceProperties used to determine the service url to send to
     * CAS.
     *
     * @param serviceProperties the ServiceProperties object representing the service
     */
    public final void setServiceProperties(final ServiceProperties serviceProperties) {
        this.serviceProperties = serviceProperties;
    }
}
