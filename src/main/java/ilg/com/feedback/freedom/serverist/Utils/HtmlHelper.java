/*
 * Two string helpers for HTML: one parses markup into plain text, the other wraps a fragment in a
 * complete page with an embedded stylesheet.
 */
package ilg.com.feedback.freedom.serverist.Utils;

import android.text.Html;

public class HtmlHelper {
    public static String removeHtml(String html) {
        // fromHtml drops the tags and decodes entities, so "<b>a &amp; b</b>" becomes "a & b".
        return Html.fromHtml(html).toString();
    }

    public static String addToHtmlForm(String html) {
        // The fragment goes in as is inside div#content, after the stylesheet. The rules fit
        // images to the width, size iframes to 90% up to 1000px, justify paragraphs in divs, and
        // make links unclickable and styled like the surrounding text.
        return "<html>" +
                "<meta charset=\"UTF-8\">" +
                "<meta name=\"viewport\" content=\"width=device-width\" />" +
                "<body>" +
                "<style>" +
                "body{" +
                "font-family:Ubuntu-Light;" +
                " font-size: 1.0em;" +
                " -webkit-font-smoothing: antialiased;" +
                "}" +
                " img{" +
                "max-width:100%;" +
                "display:block;" +
                "margin-top:10px;" +
                "margin-bottom:10px;" +
                "}" +
                " div{" +
                "width:100%;" +
                "}" +
                " div p{" +
                "text-align:justify;" +
                "margin-left:auto;" +
                "margin-right:auto;" +
                "}" +
                " iframe{" +
                "width: 90%;" +
                "max-width:1000px;" +
                "display:block;" +
                "padding:5%;" +
                "}" +
                " a {" +
                "pointer-events: none;" +//disabled link
                "cursor: default;" +
                "text-decoration: none;" +
                "  color: inherit;" +
                " }" +
                "</style>" +
                "<div id='content'>" +
                html
                + "</div>" + "</body>" + "</html>";
    }

}
