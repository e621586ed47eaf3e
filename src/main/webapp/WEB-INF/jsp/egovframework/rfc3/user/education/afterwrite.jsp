<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions"%>
<html><head><title>follow-up</title></head><body>
<h1>follow-up</h1>
<form method="post" action="afterwriteAct.do"><input type="hidden" name="lectureIdx" value="${eduAfterVO.lectureIdx}"/>
<p>question 1 <select name="question1"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText1"/></p>
<p>question 2 <select name="question2"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText2"/></p>
<p>question 3 <select name="question3"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText3"/></p>
<p>question 4 <select name="question4"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText4"/></p>
<p>question 5 <select name="question5"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText5"/></p>
<p>question 6 <select name="question6"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText6"/></p>
<p>question 7 <select name="question7"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText7"/></p>
<p>question 8 <select name="question8"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText8"/></p>
<p>question 9 <select name="question9"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText9"/></p>
<p>question 10 <select name="question10"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText10"/></p>
<p>question 11 <select name="question11"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText11"/></p>
<p>question 12 <select name="question12"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText12"/></p>
<p>question 13 <select name="question13"><option>1</option><option>2</option><option>3</option><option>4</option><option>5</option></select> <input name="questionText13"/></p>
<button>send</button></form>
</body></html>
