package egovframework.rfc3.iam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import egovframework.rfc3.iam.service.AuthorService;
import egovframework.rfc3.iam.service.DomainService;
import egovframework.rfc3.iam.service.GroupService;
import egovframework.rfc3.iam.service.ResourceRoleService;
import egovframework.rfc3.iam.service.ResourceService;
import egovframework.rfc3.iam.service.RolesService;
import egovframework.rfc3.iam.service.SiteGroupService;
import egovframework.rfc3.iam.service.ViewResourceMappingService;
import egovframework.rfc3.iam.service.ViewResourceService;
import egovframework.rfc3.iam.vo.AuthoritesVO;
import egovframework.rfc3.iam.vo.GroupVO;
import egovframework.rfc3.iam.vo.ResourceRolesVO;
import egovframework.rfc3.test.RFCTestSupport;

import java.util.HashMap;

import org.apache.cxf.jaxws.EndpointImpl;
import org.junit.Test;

public class SysAdminEndpointTest extends RFCTestSupport {

	private <T> T endpoint(String name, Class<T> service) {
		EndpointImpl endpoint = wac.getBean(name + "Endpoint", EndpointImpl.class);
		assertTrue(name, endpoint.isPublished() && endpoint.getServer().getEndpoint().getEndpointInfo().getAddress().endsWith("/" + name));
		assertSame(wac.getBean(name), endpoint.getImplementor());
		return service.cast(endpoint.getImplementor());
	}

	// the nine SOAP endpoints of the system administration services are published from their service beans and answer a call
	@Test
	public void theNineEndpointsAnswer() throws Exception {
		assertEquals(3, endpoint("DomainService", DomainService.class).totalDomainCnt());
		assertEquals("기본 사이트", endpoint("SiteGroupService", SiteGroupService.class).siteGroupInfo("SGRP_00001").getSgroupNm());
		GroupVO groups = new GroupVO();
		groups.setSgroupId("SGRP_00001");
		assertEquals(0, endpoint("GroupService", GroupService.class).selectGroupListTotCnt(groups));
		assertEquals(0, endpoint("RolesService", RolesService.class).get("ROLE_ADMIN").getDepth());
		assertEquals("/iam/.*", endpoint("ResourceService", ResourceService.class).getResourceInfo("RES_0000000004").getResourcePattern());
		ResourceRolesVO resource = new ResourceRolesVO();
		resource.setResourceId("RES_0000000004");
		assertEquals(3, endpoint("ResourceRoleService", ResourceRoleService.class).selectResourceRoleList(resource).size());
		AuthoritesVO subject = new AuthoritesVO();
		subject.setSubjectId("admin");
		assertEquals("ROLE_ADMIN", endpoint("AuthorService", AuthorService.class).selectAuthorList(subject).get(0).getRoleId());
		assertEquals(0, endpoint("ViewResourceService", ViewResourceService.class).isExistViewResourceInfoCategory("BBS_NONE"));
		assertTrue(endpoint("ViewResourceMappingService", ViewResourceMappingService.class).getHierarchicalRoles(new HashMap()).size() >= 10);
	}
}
