// Stand-in for the outside organisation servers (civil-service department page, organisation department feed, organisation users API): answers from its own table of departments and staff.
package egovframework.rfc3.stubs.orgapi;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class OrgApiStubController {

	// department code, name, upper department code, rank
	static final String[][] DEPTS = {
		{"5370000", "본청", "0", "1"}, {"5370100", "총무과", "5370000", "2"}, {"5370200", "민원과", "5370000", "3"}};
	// login id, department code, name, order, office phone, e-mail, duty, position
	static final String[][] USERS = {
		{"kimcs", "5370100", "김철수", "1", "063-100-1001", "kimcs@city.example", "인사", "주무관"},
		{"leeyh", "5370200", "이영희", "2", "063-100-2001", "leeyh@city.example", "민원 접수", "팀장"}};

	// type=json: the departments under the institution (5370000, the sync's Globals.Saeol.Qid) as the JSON array the organisation (Onnara) feed sends
	@RequestMapping("/user/stub/orgapi/depts.*")
	public void depts(@RequestParam(value = "type", required = false) String type, HttpServletResponse response) throws IOException {
		if ("json".equals(type)) {
			PrintWriter out = open(response, "application/json");
			String sep = "[";
			for (String[] d : DEPTS) {
				if (d[2].equals("0")) continue;
				out.print(sep + "{\"deptId\":\"" + d[0] + "\",\"parentId\":\"" + d[2] + "\",\"name\":\"" + d[1]
					+ "\",\"isValid\":\"Y\",\"idate\":\"20240101\",\"udate\":\"20240101\",\"num\":\"" + d[3] + "\"}");
				sep = ",";
			}
			out.print(sep.equals("[") ? "[]" : "]");
			return;
		}
		PrintWriter out = open(response, "text/xml");
		out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?><list>");
		for (String[] d : DEPTS) {
			out.print("<row><dep_code>" + d[0] + "</dep_code><dep_code_nm>" + d[1] + "</dep_code_nm><upr_dept_code>" + d[2]
				+ "</upr_dept_code><mod_dt>20240101</mod_dt><dept_rank>" + d[3] + "</dept_rank><use_yn>1</use_yn></row>");
		}
		out.print("</list>");
	}

	// with cd: the staff of that department as XML; without: every staff member as a JSON array
	@RequestMapping("/user/stub/orgapi/users.*")
	public void users(@RequestParam(value = "cd", required = false) String cd, HttpServletResponse response) throws IOException {
		if (cd == null) {
			PrintWriter out = open(response, "application/json");
			String sep = "[";
			for (String[] u : USERS) {
				out.print(sep + "{\"loginId\":\"" + u[0] + "\",\"deptId\":\"" + u[1] + "\",\"name\":\"" + u[2] + "\",\"num\":\"" + u[3] + "\",\"office\":\"" + u[4]
					+ "\",\"email\":\"" + u[5] + "\",\"duty\":\"" + u[6] + "\",\"position\":\"" + u[7] + "\"}");
				sep = ",";
			}
			out.print(USERS.length == 0 ? "[]" : "]");
			return;
		}
		PrintWriter out = open(response, "text/xml");
		out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?><list>");
		for (String[] u : USERS) {
			if (!u[1].equals(cd)) continue;
			out.print("<row><telno>" + u[4] + "</telno><real_use_dep_code>" + u[1] + "</real_use_dep_code><logon_id>" + u[0] + "</logon_id><adi_info7>" + u[6]
				+ "</adi_info7><mod_dt>20240101</mod_dt><usr_rank>" + u[3] + "</usr_rank><usr_id>" + u[0] + "</usr_id><usr_nm>" + u[2] + "</usr_nm><home_telno>" + u[4]
				+ "</home_telno><fax_no></fax_no><posit_nm>" + u[7] + "</posit_nm><use_yn>1</use_yn><email_addr>" + u[5]
				+ "</email_addr><usr_work_state_code>AAA</usr_work_state_code><usr_work_state_code_nm>재직</usr_work_state_code_nm><engm_se>1</engm_se></row>");
		}
		out.print("</list>");
	}

	private PrintWriter open(HttpServletResponse response, String type) throws IOException {
		response.setContentType(type + "; charset=UTF-8");
		return response.getWriter();
	}
}
