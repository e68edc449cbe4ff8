/*
 * Runs the Lexer over two short texts and checks the SpanBuilder on the tokens. Bold and emphasis
 * mark pairs must give spans over just their inner text, with bold ordered above emphasis, and
 * split indices must find the heading and then the list item, whose bullet boundary covers only
 * the item's words.
 */
package markdown;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import markdown.layout.LayoutSpan;
import markdown.layout.SpanBuilder;
import markdown.tokens.Lexer;
import markdown.tokens.Parser;
import markdown.tokens.Token;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarkdownTest {

    @Test
    public void findsBoldAndEmphasisThenSplitsHeadingFromListItem() {
        SpanBuilder spans = new SpanBuilder();
        String md = "**bold** and _em_";
        Parser parser = new Lexer();
        parser.parse(md);
        // Only tokens of types 6 and 7 are kept; this text must give four, taken below as the open
        // and close of bold, then of emphasis.
        List<Token> marks = parser.getTokens().tokens.stream().filter(t -> t.type == 6 || t.type == 7).collect(Collectors.toList());
        assertEquals(4, marks.size());
        LayoutSpan bold = spans.createInnerSpan(marks.get(0), marks.get(1));
        LayoutSpan em = spans.createInnerSpan(marks.get(2), marks.get(3));
        assertEquals("bold", md.substring(bold.start, bold.end));
        assertEquals(2, bold.order);
        assertEquals("em", md.substring(em.start, em.end));
        assertEquals(1, em.order);

        // A Lexer keeps its line and column from one parse to the next, so each text gets its own.
        md = "# Title\n- item";
        parser = new Lexer();
        parser.parse(md);
        List<Token> tokens = parser.getTokens().tokens;
        // A search from -1 finds the first split, and each later search starts from the last one
        // found; searching past the item gives -1.
        int heading = spans.findSplitIndex(tokens, -1);
        int item = spans.findSplitIndex(tokens, heading);
        assertEquals(2, spans.classify(tokens, tokens.get(heading)));
        assertEquals(3, spans.classify(tokens, tokens.get(item)));
        assertEquals(-1, spans.findSplitIndex(tokens, item));
        Token bullet = tokens.stream().filter(t -> t.type == 10).findFirst().get();
        LayoutSpan listItem = spans.createBoundary(md, bullet, md.length());
        assertEquals("item", md.substring(listItem.start, listItem.end));
        assertEquals(1, listItem.order);
    }
}
