/*
 * Declares a person lookup web service whose one operation takes a user id and a last name, both
 * placed in the HTTP GET path template.
 */
package demo.people;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

import org.codehaus.jra.Get;
import org.codehaus.jra.HttpResource;

@WebService(targetNamespace = "http://demo.people")
public interface PeopleService {
    
	@Get
	@HttpResource(location = "/uid={uId}&name={lastName}")
	@WebMethod(operationName = "getPerson")
    Person getPerson(@WebParam(name = "uId") String uId, @WebParam(name = "lastName") String lastName);
}
