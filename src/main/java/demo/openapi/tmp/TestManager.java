/*
 * Loads the class that Test generated from its output directory through a separate class loader,
 * creates an instance and hands it to a CXF JAX-RS server factory as its service bean.
 */
package demo.openapi.tmp;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;

public class TestManager {

	public void start() throws MalformedURLException, ClassNotFoundException,
			SecurityException, NoSuchMethodException {

		String dirName = "C://rfc_egov_framework/workspace/RFC3/src/main/webapp/WEB-INF/wsdl";
		URL[] arUrl = { new File(dirName).toURI().toURL() };
		URLClassLoader ucl = new URLClassLoader(arUrl);

		String className = "restopenapi.test.Hsc6685_2";
		// The name and directory must match those used by Test; passing true runs the class's
		// static initialization as it loads.
		Class clazz = Class.forName(className, true, ucl);


		// getConstructor throws NoSuchMethodException if the loaded class has no public no-arg
		// constructor.
		Constructor constructor = clazz.getConstructor();

		try {
			// newInstance calls that no-arg constructor.
			Object obj = clazz.newInstance();
			 obj.getClass().getClassLoader();
			 
			 JAXRSServerFactoryBean restServerFactory = new JAXRSServerFactoryBean();
			 restServerFactory.setServiceBean(obj);
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
}
