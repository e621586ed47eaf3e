package egovframework.rfc3.test;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;

public class ContextStartTest extends RFCTestSupport {

	// every non-abstract singleton of the dispatcher and root contexts is built with its references joined
	@Test
	public void everyBeanOfEveryContextStarts() {
		int count = 0;
		for (ApplicationContext ctx = wac; ctx != null; ctx = ctx.getParent()) {
			ConfigurableListableBeanFactory bf = ((ConfigurableApplicationContext) ctx).getBeanFactory();
			for (String name : bf.getBeanDefinitionNames()) {
				BeanDefinition bd = bf.getBeanDefinition(name);
				if (!bd.isAbstract() && bd.isSingleton()) {
					assertTrue(name, ctx.getBean(name) != null);
					count++;
				}
			}
		}
		assertTrue(count > 0);
	}
}
