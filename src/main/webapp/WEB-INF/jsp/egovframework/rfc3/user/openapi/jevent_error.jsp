<%@ page contentType="text/xml; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"%><?xml version="1.0" encoding="UTF-8"?>
<rfcOpenApi><code>001</code><msg>error</msg></rfcOpenApi>
