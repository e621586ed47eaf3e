/*
 * Parses XML strings with JDOM and builds RSS 2.0 documents. Both static methods catch every
 * exception, print its stack trace and return a default instead of throwing. getXMLOneElementData
 * parses its input with external entity and external DTD loading turned off, then returns the text
 * of the first matching child of the root, or null. createRSS assembles rss, channel and item
 * elements from the caller's maps and serializes them in pretty format with UTF-8 declared. It
 * returns an empty string when any step fails.
 */
package egovframework.rfc3.common.util;

import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jdom2.CDATA;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.Format;
import org.jdom2.output.XMLOutputter;
import org.xml.sax.InputSource;

/**
 * XML Parsing을 제공하는 Utility 클래스
 *
 */
public class XMLParser {
    /**
     * XML문서에서 특정한 값을 가진 엘리먼트 데이터를 찾아서 반환한다.
     *
     * @param strXMLData - 조회를 위한 원본 XML 데이터
     * @param strNodeName - 조회할 엘리먼트의 이름
     * @return 해당 엘리먼트의 데이터값
     */
    public static String getXMLOneElementData(String strXMLData, String strNodeName) {
        try {
            StringReader sr = new StringReader(strXMLData);
            InputSource is = new InputSource(sr);
            SAXBuilder parser = new SAXBuilder();
            // 외부 엔티티 및 외부 DTD 로딩 차단
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

            // Malformed XML throws here and ends in the catch below, so the caller gets null, the
            // same as when the element is absent.
            Document doc = parser.build(is);
            Element root = doc.getRootElement();
            // Only direct children of the root are searched, and with several matches the first in
            // document order wins.
            List<Element> el = root.getChildren(strNodeName);
            if (el.size() <= 0) return null;

            Element temp = el.get(0);
            // getText returns only this element's own text, not the text inside its child
            // elements.
            return temp.getText();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 채널 정보와 items 목록으로 RSS 2.0 문서를 생성한다.
     *
     * @param items - 항목 정보 목록
     * @param titleStr - 채널 제목
     * @param linkStr - 채널 링크
     * @param descriptionStr - 채널 설명
     * @return RSS XML 문자열 (오류 시 빈 문자열)
     */
    public static String createRSS(List<Map<String,String>> items,
            String titleStr, String linkStr, String descriptionStr) {

        String result = "";

        Element root = null;
        Document doc = null;

        try {

            root = new Element("rss");
            root.setAttribute("version", "2.0");

            Element channel = new Element ("channel");

            Element title = new Element("title");
            title.addContent(new CDATA(titleStr));

            Element link = new Element("link");
            link.setText(linkStr);

            Element description = new Element("description");

            //사용할수없는 special문자 처리
            Pattern pattern = null;
            Matcher matcher = null;
            pattern = Pattern.compile("[\\000]*");

            // Because the pattern ends in *, it also matches zero characters, so find() is true
            // for every non-null string. A null descriptionStr throws here and the method returns
            // "".
            matcher = pattern.matcher(descriptionStr);
            if (matcher.find()) {
                descriptionStr = matcher.replaceAll("");
            }

            description.addContent(new CDATA(descriptionStr));

            Element language = new Element("language");
            language.setText("ko-KR");

            channel.addContent(title);
            channel.addContent(link);
            channel.addContent(description);
            channel.addContent(language);


            if(items != null && items.size() > 0){

                Iterator it = items.iterator();

                while(it.hasNext()){

                    // Each map is read by the keys title, description, enclosure, url/length/type
                    // plus an index, pubDate, link and guid.
                    Map item_info = (Map)it.next();

                    Element item = new Element("item");

                    Element subTitle = new Element("title");
                    subTitle.addContent(new CDATA((String)item_info.get("title")));

                    Element subDesc = new Element("description");

                    //사용할수없는 special문자 처리
                    matcher = pattern.matcher((String)item_info.get("description"));
                    if (matcher.find()) {
                        subDesc.addContent(matcher.replaceAll(""));
                    }

                    // enclosure: 첨부 개수와 인덱스별 url, length, type 값
                    if( (String)item_info.get("enclosure") != null && Integer.parseInt((String)item_info.get("enclosure")) > 0){
                        for(int i = 0; i < Integer.parseInt((String)item_info.get("enclosure")); i++){
                            Element subEnclosure = new Element("enclosure");
                            subEnclosure.setAttribute("url", (String)item_info.get("url" + i));
                            subEnclosure.setAttribute("length", (String)item_info.get("length" + i));
                            subEnclosure.setAttribute("type", (String)item_info.get("type" + i));
                            item.addContent(subEnclosure);
                        }
                    }

                    Element subPubDate = new Element("pubDate");
                    subPubDate.setText((String)item_info.get("pubDate"));

                    Element subLink = new Element("link");
                    subLink.setText((String)item_info.get("link"));

                    Element subGuid = null;
                    // guid is emitted only when its value parses as a positive integer, and that
                    // number becomes the guid text. "0" omits it, and a non-numeric guid makes the
                    // method return "".
                    if( (String)item_info.get("guid") != null && Integer.parseInt((String)item_info.get("guid")) > 0){
                        subGuid = new Element("guid");
                        subGuid.setText((String)item_info.get("guid"));
                    }

                    // Enclosures were appended earlier, so they come before title in each item.
                    item.addContent(subTitle);
                    item.addContent(subDesc);
                    item.addContent(subPubDate);
                    item.addContent(subLink);

                    if(subGuid != null)
                        item.addContent(subGuid);

                    channel.addContent(item);

                }

            }

            root.addContent(channel);

            doc = new Document(root);

            Format format = Format.getPrettyFormat();

            // outputString returns a Java String, so this encoding only sets the value written in
            // the XML declaration.
            format.setEncoding("UTF-8");

            XMLOutputter outputter = new XMLOutputter( format);

            result = outputter.outputString(doc);

        } catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }
}
