-- Seed rows for the start and the first login. Re-runnable (REPLACE / DELETE + INSERT).
-- Administrator: id admin, password rfc3admin! (stored as EgovFileScrty.encryptPassword gives it: SHA-256, Base64).
SET NAMES utf8mb4;

-- one key row per id generator of context-idgen.xml (tableName); NEXT_ID is past the ids seeded below
REPLACE INTO ids (TABLE_NAME, NEXT_ID) VALUES
	('ACCESS_IP', 1), ('ACTION_ID', 1), ('ADMIN_MENU_AUTH_SID', 1), ('ADMIN_MENU_ID', 1), ('AN_QUESTION_ID', 1), ('AN_QUESTION_ITEM_ID', 1),
	('APPLYER', 1), ('BANNER_COUNTER_ID', 1), ('BOARD', 1), ('BOARD_COMMENT', 1), ('BOARD_COMMENT_LIKE', 1), ('BOARD_DATA', 1),
	('BOARD_DATA_HISTORY_ID', 1), ('BOARD_DATA_LIKE', 1), ('BOARD_FILE', 1), ('BOARD_HISTORY_ID', 1), ('BOARD_ID', 1), ('BOARD_REPLY_ID', 1),
	('BOARD_SKIN', 1), ('BOARD_SKIN_BACK', 1), ('BUY_GOODS_ID', 1), ('BUY_ID', 1), ('CAREER', 1), ('CATEGORY_COMMON', 1),
	('CATEGORY_COMMON1', 1), ('CATEGORY_COMMON2', 1), ('CATEGORY_COMMON3', 1), ('COMMON_COUNT', 1), ('CONTENTS_BACK_UP_SID', 1), ('CONTENTS_SID', 1),
	('COUNTER_ID', 1), ('COUNTER_SID', 1), ('DETAIL_ID', 1), ('DOMAIN_ID', 4), ('DOWN_LOG', 1), ('EDU_CATION', 1),
	('EDU_CATION_AFTER', 1), ('EDU_CATION_APPLY', 1), ('EDU_CATION_ATTENDANCE', 1), ('EDU_CATION_REPORT', 1), ('EDU_CATION_SUBJECT', 1), ('ELECT_USER', 1),
	('EVENT_RESULT_ID', 1), ('EVENT_USER_INFO_ID', 1), ('GOODS_FILE_ID', 1), ('GOODS_ID', 1), ('GOODS_NOTE', 1), ('GROUP_ID', 1),
	('LAYOUT_BACK_UP_SID', 1), ('LAYOUT_SID', 1), ('LOGIN_HISTORY_ID', 1), ('MALL_GUEST', 1), ('MENU_COUNTER_ID', 1), ('MENU_GRADE_ID', 1),
	('MENU_SID', 1), ('MENU_USER_SID', 1), ('OFFICE_PT_SID', 1), ('OPEN_API_AUTH_KEY_ID', 1), ('OPEN_API_QOS_ID', 1), ('OPEN_API_STATICS', 1),
	('PERFORM', 1), ('PERFORM_APPLICANT', 1), ('POPUP_CATE_ID', 1), ('POPUP_ID', 1), ('POP_USE_DOMAIN', 1), ('QRCODE_FILE_SID', 1),
	('QRCODE_HISTORY_SID', 1), ('QRCODE_SID', 1), ('QRCODE_SKIN_SID', 1), ('QUESTION_ID', 1), ('QUESTION_RESULT_ID', 1), ('RESOURCE_ID', 7),
	('RE_SEARCH', 1), ('RE_SEARCH_FILE', 1), ('RE_SEARCH_LECTURE', 1), ('ROLE', 1), ('SCRAP_DIR_ID', 1), ('SCRAP_ID', 1),
	('SGROUP_ID', 2), ('SKIN_ID', 1), ('SNS_COMMENT', 1), ('SNS_ID', 1), ('TEACHING_BASKET', 1), ('TEACHING_TOOLS', 1),
	('TEACHING_TOOLS_ORD_GOOD', 1), ('USER_ID', 2), ('VIEW_RESOURCE', 1), ('VIEW_ROLE_HISTORY_LOG_ID', 1);

REPLACE INTO RFC_COMTNSITEGROUP (SGROUP_ID, SGROUP_NM, CREATE_DATE) VALUES ('SGRP_00001', '기본 사이트', NOW());

-- the hosts the program answers on: localhost (MockMvc, port 80) and the jetty:run address (port 8080)
REPLACE INTO RFC_COMTNDOMAIN (DOMAIN_ID, SGROUP_ID, DOMAIN, DOMAIN_NM, PORT, IS_USE, CREATE_DATE) VALUES
	('DOM_0000001', 'SGRP_00001', 'localhost', '기본 사이트', '80', '1', NOW()),
	('DOM_0000002', 'SGRP_00001', 'localhost', '기본 사이트', '8080', '1', NOW()),
	('DOM_0000003', 'SGRP_00001', '127.0.0.1', '기본 사이트', '8080', '1', NOW());

-- the built-in roles and hierarchy (as RolesDAO.initialRoles writes them): the child is the more privileged role
REPLACE INTO RFC_COMTNROLES (ROLE_ID, ROLE_NM, ROLE_DC, DEPTH, CREATE_DATE) VALUES
	('ROLE_ADMIN', '총관리자', '총관리자 입니다.', 0, NOW()),
	('ROLE_SYM', '시스템관리자', '시스템관리자 입니다.', 1, NOW()),
	('ROLE_USER_MANAGER', '업무 사용자 관리자', '업무  관리자 입니다.', 2, NOW()),
	('ROLE_MBER_MANAGER', '일반회원 관리자', '일반회원 관리자  입니다.', 2, NOW()),
	('ROLE_RESTRICTED', '도메인 관리자', '도메인 관리자 입니다.', 2, NOW()),
	('ROLE_USER', '인증된 사용자 ', '인증된 사용자  입니다.', 3, NOW()),
	('ROLE_AUTHENTICATED_REMEMBERED', 'REMEMBERED  사용자 ', 'REMEMBERED 사용자  입니다.', 4, NOW()),
	('ROLE_AUTHENTICATED_ANONYMOUSLY', '익명 사용자', '익명 사용자   입니다.', 5, NOW()),
	('ROLE_ANONYMOUS', '모든 사용자', '모든 사용자  입니다.', 6, NOW());
DELETE FROM RFC_COMTNROLES_HIERARCHY;
INSERT INTO RFC_COMTNROLES_HIERARCHY (CHILD_ROLE, PARENT_ROLE, CREATE_DATE) VALUES
	('ROLE_ADMIN', 'ROLE_SYM', NOW()),
	('ROLE_SYM', 'ROLE_USER_MANAGER', NOW()),
	('ROLE_SYM', 'ROLE_RESTRICTED', NOW()),
	('ROLE_SYM', 'ROLE_MBER_MANAGER', NOW()),
	('ROLE_USER_MANAGER', 'ROLE_USER', NOW()),
	('ROLE_RESTRICTED', 'ROLE_USER', NOW()),
	('ROLE_MBER_MANAGER', 'ROLE_USER', NOW()),
	('ROLE_USER', 'ROLE_AUTHENTICATED_REMEMBERED', NOW()),
	('ROLE_AUTHENTICATED_REMEMBERED', 'ROLE_AUTHENTICATED_ANONYMOUSLY', NOW()),
	('ROLE_AUTHENTICATED_ANONYMOUSLY', 'ROLE_ANONYMOUS', NOW());

-- the system administrator (staff, approved); e-mail admin@localhost, DES-encrypted as the screens write it (Globals.sql.isAnother.module empty)
REPLACE INTO RFC_COMTNMANAGER (UNIQ_ID, EMPLYR_ID, EMPLYR_NM, PASSWORD, EMAIL_ADRES, USER_AUTH_CODE, SGROUP_ID, EMPLYR_STTUS_CODE, USER_LEVEL, LOGIN_FIRST_EVENT_YN, SBSCRB_DE, PW_CHANGE_DATE) VALUES
	('USRCNFRM_00000000001', 'admin', '시스템관리자', 'fS4RLfjGxdNh3gJn/GioHyQUBXicxd2LPj36fwCVBNM=', 'd6r3AYagr/yzGMKKFevj+A==', 'DES', 'SGRP_00001', 'P', 9, '1', NOW(), NOW());
DELETE FROM RFC_COMTNAUTHORITIES WHERE SUBJECT_ID = 'admin' AND USER_TYPE = 'U';
INSERT INTO RFC_COMTNAUTHORITIES (SUBJECT_ID, USER_TYPE, ROLE_ID, SGROUP_ID, CREATE_DATE) VALUES ('admin', 'U', 'ROLE_ADMIN', 'SGRP_00001', NOW());

-- url resources, first match wins (SORT_ORDER): login, error and real-name check pages open, the admin area for the managing roles, the rest open
DELETE FROM RFC_COMTNRESOURCE_ROLES WHERE RESOURCE_ID IN ('RES_0000000001', 'RES_0000000002', 'RES_0000000003', 'RES_0000000004', 'RES_0000000005', 'RES_0000000006');
REPLACE INTO RFC_COMTNRESOURCE (RESOURCE_ID, RESOURCE_NAME, RESOURCE_PATTERN, RESOURCE_TYPE, SORT_ORDER, IS_PERMIT, DOMAIN_ID, SGROUP_ID, CREATE_DATE) VALUES
	('RES_0000000001', '관리자 로그인', '/iam/login/.*', 'url', 1, '1', 'DOM_0000001', 'SGRP_00001', NOW()),
	('RES_0000000002', '관리자 진입', '/iam/rfc/.*', 'url', 2, '1', 'DOM_0000001', 'SGRP_00001', NOW()),
	('RES_0000000003', '관리자 오류', '/iam/cmm/.*', 'url', 3, '1', 'DOM_0000001', 'SGRP_00001', NOW()),
	('RES_0000000006', '실명인증', '/iam/rlauth/.*', 'url', 3, '1', 'DOM_0000001', 'SGRP_00001', NOW()),
	('RES_0000000004', '관리자 영역', '/iam/.*', 'url', 4, '1', 'DOM_0000001', 'SGRP_00001', NOW()),
	('RES_0000000005', '전체', '/.*', 'url', 5, '1', 'DOM_0000001', 'SGRP_00001', NOW());
INSERT INTO RFC_COMTNRESOURCE_ROLES (RESOURCE_ID, ROLE_ID, SGROUP_ID, CREATE_DATE) VALUES
	('RES_0000000001', 'ROLE_ANONYMOUS', 'SGRP_00001', NOW()),
	('RES_0000000002', 'ROLE_ANONYMOUS', 'SGRP_00001', NOW()),
	('RES_0000000003', 'ROLE_ANONYMOUS', 'SGRP_00001', NOW()),
	('RES_0000000006', 'ROLE_ANONYMOUS', 'SGRP_00001', NOW()),
	('RES_0000000004', 'ROLE_RESTRICTED', 'SGRP_00001', NOW()),
	('RES_0000000004', 'ROLE_USER_MANAGER', 'SGRP_00001', NOW()),
	('RES_0000000004', 'ROLE_MBER_MANAGER', 'SGRP_00001', NOW()),
	('RES_0000000005', 'ROLE_ANONYMOUS', 'SGRP_00001', NOW());

-- openapi20: sample city site rows for the open APIs
INSERT IGNORE INTO RFC_JWWW_EVENT (IDX, SUBJECT, CONTENT, PLACE, E_TIME, ADMFEE, SPON_SOR, ORG_NM, MNG_NM, MNG_CO, START_DAY, END_DAY) VALUES
 (1, 'Hanok Festival', '<p>Festival content</p>', 'Hanok Village', '10:00-18:00', 'free', 'City', 'Culture Team', 'Kim', '063-000-0000', '2020-01-01', '2099-12-31'),
 (2, 'Film Week', 'Film content', 'Cinema Street', '19:00', '5000', 'City', 'Film Team', 'Lee', '063-000-0001', '2020-05-01', '2020-05-07');
INSERT IGNORE INTO RFC_JWWW_DATA (IDX, BOARD_NM, SUBJECT, CONTENT, ATTIDX) VALUES
 (1, 'news', 'City news one', 'News content one', 11), (2, 'news', 'City news two', 'News content two', 0),
 (3, 'openboard', 'Open board post', 'Open board content', 13), (4, 'ordering', 'Road works order', 'Ordering content', 14),
 (5, 'report', 'Press report', 'Report content', 15);
INSERT IGNORE INTO RFC_JWWW_PHOTO (INDEX_NUM, CATE_IDX, KR_SUBJECT, EN_SUBJECT, KR_CONTENT, EN_CONTENT, ATT_IDX, MNG_ID) VALUES
 (1, 1, 'Hanok photo', 'Hanok photo', 'Photo content', 'Photo content', 16, 'photo');
INSERT IGNORE INTO RFC_JWWW_ATTFILE (INDEX_NUM, ATTIDX, ATT_NUM, BOARD_NM, FILE_NAME, FILE_SIZE, FILE_TEXT, FILE_EXT) VALUES
 (1, 11, '1', 'news', 'news.pdf', '1024', 'News file', 'pdf'), (2, 13, '1', 'openboard', 'open.hwp', '2048', 'Open file', 'hwp'),
 (3, 14, '1', 'ordering', 'order.pdf', '10', 'Order file', 'pdf'), (4, 15, '1', 'report', 'report.jpg', '10', 'Report file', 'jpg'),
 (5, 16, '1', 'photo', 'hanok.jpg', '30', 'Hanok', 'jpg');

-- education: the three places the course list shows (ids 1 to 3)
INSERT IGNORE INTO RFC_EDU_PLACE (IDX, PLACE, MODIFY_DATE) VALUES (1, '교육장 1', NOW()), (2, '교육장 2', NOW()), (3, '교육장 3', NOW());

-- board: the default post fields (BOARD_ID 'DEFAULT' in the field table; a field with a pattern can be chosen for the view and write items)
REPLACE INTO RFC_COMTNBBSEXT (BOARD_ID, EXTENSION_KEY, EXTENSION_TYPE, EXTENSION_DEFAULT, EXTENSION_DESC, EXTENSION_PATTERN, EXTENSION_METHOD, EXTENSION_SORT_IDX) VALUES
	('DEFAULT', 'dataTitle', 'VARCHAR', '', '제목', 'title', 'text', 1),
	('DEFAULT', 'userNick', 'VARCHAR', '', '작성자', 'name', 'text', 2),
	('DEFAULT', 'register_dt', 'DATE', '', '작성일', '', 'date', 3),
	('DEFAULT', 'viewCount', 'NUMBER', '', '조회수', '', 'text', 4),
	('DEFAULT', 'dataContent', 'TEXT', '', '내용', 'content', 'textarea', 5),
	('DEFAULT', 'userEmail', 'VARCHAR', '', '이메일', 'email', 'text', 6),
	('DEFAULT', 'userTel', 'VARCHAR', '', '전화번호', 'tel', 'text', 7),
	('DEFAULT', 'userHomepage', 'VARCHAR', '', '홈페이지', 'url', 'text', 8),
	('DEFAULT', 'fileList', 'FILE', '', '첨부파일', 'file', 'file', 9);

-- openapijeonjubus: a small bus network (route 100 both ways, route 200; stops S1..S4), two buses, a timetable, links, a road and a CCTV
INSERT IGNORE INTO RFC_BIS_ROUTE (BRT_STDID, BRT_ID, BRT_CLASS, BRT_DIRECTION, BRT_SUBID, BRT_SNAME, BRT_ENAME, BRT_VIANAME, BRT_BUSNUM, BRT_MININTERVAL, BRT_MAXINTERVAL, BRT_NEEDTIME, BRT_FIRSTTIME, BRT_LASTTIME, BRT_LENGTH, BRT_ILREGINTERVAL_YN, USE_YN, BRT_TEXT) VALUES
 ('R100A', '100', '1', '1', '0', 'Terminal', 'University', 'Station', '5', '10', '15', '30', '0530', '2300', '8000', 'N', 'Y', 'T100'),
 ('R200A', '200', '1', '1', '0', 'Station', 'Hospital', 'Market', '3', '15', '20', '25', '0600', '2230', '6000', 'N', 'Y', 'T200');
INSERT IGNORE INTO RFC_BIS_STOP (STOP_STANDARDID, STOP_ID, STOP_KNAME, STOP_X, STOP_Y, LINK_ID, VTX_SEQ, STOP_XINLINK, STOP_YINLINK, USE_YN, REMARK) VALUES
 ('S1', '101', 'Terminal', '127.100', '35.800', 'L1', '1', '127.100', '35.800', 'Y', 'terminal'), ('S2', '102', 'Station', '127.110', '35.810', 'L2', '1', '127.110', '35.810', 'Y', 'station'),
 ('S3', '103', 'University', '127.120', '35.820', 'L3', '1', '127.120', '35.820', 'Y', 'campus'), ('S4', '104', 'Hospital', '127.130', '35.830', 'L4', '1', '127.130', '35.830', 'Y', 'hospital');
INSERT IGNORE INTO RFC_BIS_NODE (BRT_STDID, BRN_SEQNO, BNODE_ID, BNODE_FROMID, BRN_LENGTH, BRN_REMAINDISTANCE, STOP_STANDARDID, LINK_ID) VALUES
 ('R100A', 1, 'S1', '', '0', '8000', 'S1', 'L1'), ('R100A', 2, 'S2', 'S1', '4000', '4000', 'S2', 'L2'), ('R100A', 3, 'S3', 'S2', '4000', '0', 'S3', 'L3'),
 ('R200A', 1, 'S2', '', '0', '6000', 'S2', 'L2'), ('R200A', 2, 'S4', 'S2', '6000', '0', 'S4', 'L4');
INSERT IGNORE INTO RFC_BIS_ROUTE_STOP (BRT_STDID, BRS_SEQNO, BRN_SEQNO, BNODE_ID, BRS_IMPORTANTFLAG, BRS_LENGTH, BRS_NEEDTIME) VALUES
 ('R100A', 1, 1, 'S1', 'Y', 0, 0), ('R100A', 2, 2, 'S2', 'Y', 4000, 12), ('R100A', 3, 3, 'S3', 'Y', 4000, 13),
 ('R200A', 1, 1, 'S2', 'Y', 0, 0), ('R200A', 2, 2, 'S4', 'Y', 6000, 20);
INSERT IGNORE INTO RFC_BIS_OPERATION (BID_NO, BOP_X, BOP_Y, BRT_STDID, BNODE_DEPARTURESTOPID, BOP_DEPARTURESTOPSEQNO, BOP_DEPARTURESTOPYMDHMS, BUS_LOW) VALUES
 ('7001', '127.100', '35.800', 'R100A', 'S1', 1, '20240101080000', 'Y'), ('7002', '127.110', '35.810', 'R200A', 'S2', 1, '20240101080500', 'N');
INSERT IGNORE INTO RFC_BIS_TIMETABLE (BRT_TEXT, COURSE_ID, BRT_STDID, START_SEQ, COURSE_STIME) VALUES ('T100', '1', 'R100A', '1', '0530'), ('T100', '2', 'R100A', '1', '0545');
INSERT IGNORE INTO RFC_BIS_LINK_VTX (LINK_ID, VTX_SEQ, VTXX, VTXY) VALUES ('L1', 1, '127.100', '35.800'), ('L2', 1, '127.110', '35.810'), ('L3', 1, '127.120', '35.820'), ('L4', 1, '127.130', '35.830');
INSERT IGNORE INTO RFC_BIS_ROAD (IFSC_ID, IFSC_NM, IFSC_ID_SEQ, FROM_NM, TO_NM, SRT_NODE_NM, END_NODE_NM, BA_NG, CMTR_GRAD_CD, SPED, TRVL_HH, LRANK) VALUES
 ('I01', 'Baekje-ro', 1, 'Terminal', 'University', 'Terminal', 'Station', 'E', '1', '45', '5', '1'), ('I02', 'Baekje-ro', 2, 'Terminal', 'University', 'Station', 'University', 'E', '2', '25', '9', '2');
INSERT IGNORE INTO RFC_BIS_CCTV (CCTV_MNGM_NMBR, ISTL_LCTN_NM, IP, LCTN_X, LCTN_Y, CHNL_NMBR, CCTV_TYPE, VIEW_CD) VALUES ('C01', 'Station crossing', '10.0.0.1', '127.110', '35.810', '1', 'T', 'Y');

-- iam: the open API services whose calls the statistics job counts (STATUS_URL: the request URI without its .json/.xml extension)
REPLACE INTO RFC_OPENAPI_STATUS (STATUS_SID, STATUS_URL, STATUS_PARAM, GUBUN, STATUS_VAL, STATUS_NAME, STATUS_IDX) VALUES
	(1, '/board/openApi/list', NULL, 'board', 0, '게시판 목록', 1),
	(2, '/jeonjubus/openApi/traffic/base_info_bus_stop', NULL, 'bus', 0, '버스 정류소 기본정보', 2),
	(3, '/jeonjubus/openApi/traffic/base_info_bus_route', NULL, 'bus', 0, '버스 노선 기본정보', 3);

-- login and members: a few zip codes for the zip code searches
REPLACE INTO RFC_COMTNZIP (SEQ, ZIPCODE, SIDO, GUGUN, DONG, BUNJI) VALUES
	(1, '560-010', '전북', '전주시 완산구', '중앙동1가', ''),
	(2, '560-020', '전북', '전주시 완산구', '중앙동2가', ''),
	(3, '561-010', '전북', '전주시 덕진구', '진북동', '');
REPLACE INTO RFC_COMTNNEWZIP (SEQ, ZIPCODE, SIDO, GUGUN, EUMYUN, GIL, BON, BUN, DONG) VALUES
	(1, '54999', '전북특별자치도', '전주시 완산구', '', '팔달로', '1', '', '중앙동1가'),
	(2, '54998', '전북특별자치도', '전주시 완산구', '', '팔달로', '20', '', '중앙동2가'),
	(3, '54896', '전북특별자치도', '전주시 덕진구', '', '진북로', '5', '', '진북동');

-- mall: the order SMS goes to the program's own receiver (/mall/smstest.do logs each order code); a value without http: is taken on this server
REPLACE INTO RFC_MALL_SETUP (SETUP_KEY, SETUP_TEXT, SETUP_VALUE) VALUES ('SMS_URL', 'SMS', '/mall/smstest.do');
