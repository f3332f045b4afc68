/*
 * Checks the small collection and text helpers through their public behaviour. It covers
 * ImmutableList copies, views and refused changes, separator lookup by IndexFinder with either a
 * character predicate or a regex matcher, NaturalOrdering, SingleItemIterator, and the unescaping
 * and placeholder search in PercentFormat.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void immutableListCopiesComparesViewsAndRefusesChanges() {
        ArrayList<Object> source = new ArrayList<>(Arrays.asList("a", "b", "c"));
        ImmutableList list = ImmutableList.copyOf(source);
        // The source is changed after the copy, so the assertions below prove the list kept its
        // own elements rather than a live reference.
        source.set(0, "z");
        List<Object> expected = Arrays.asList("a", "b", "c");
        assertEquals(expected, list);
        // Equality is checked both ways and against hashCode, so ImmutableList must follow the
        // List contract with a plain JDK list.
        assertEquals(list, expected);
        assertEquals(expected.hashCode(), list.hashCode());
        assertEquals(Arrays.asList("b", "c"), list.subList(1, 3));
        assertEquals(Arrays.asList("c", "b", "a"), list.reverseView());
        // subList gives a view, and copyOf of that view gives a standalone list, as the isView
        // checks show.
        ImmutableList part = list.subList(0, 2);
        assertTrue(part.isView());
        ImmutableList copy = ImmutableList.copyOf(part);
        assertFalse(copy.isView());
        assertEquals(Arrays.asList("a", "b"), copy);
        // The view holds two elements, so index 2 is out of range even though the list behind it
        // has three.
        assertThrows(IndexOutOfBoundsException.class, () -> part.get(2));
        // An end index of 4 passes the size of 3, so the range is rejected rather than cut short.
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(2, 4));
        assertThrows(UnsupportedOperationException.class, () -> list.add("d"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "d"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        assertThrows(UnsupportedOperationException.class, list::clear);
        // A null element makes the whole copy fail, not just that slot.
        assertThrows(NullPointerException.class, () -> ImmutableList.copyOf(Arrays.asList("a", null)));
    }

    @Test
    public void separatorsOrderingAndSingleItem() {
        // In "a,b," the commas sit at 1 and 3: indexOf(0) finds 1, endOf(1) is just past it at 2,
        // indexOf(2) finds 3, and indexOf(4) at the text length gives -1.
        IndexFinder comma = new IndexFinder(new Splitter(), "a,b,", (CharPredicate) c -> c == ',', 0);
        assertEquals(1, comma.indexOf(0));
        assertEquals(2, comma.endOf(1));
        assertEquals(3, comma.indexOf(2));
        assertEquals(-1, comma.indexOf(4));
        // A start past the text length throws, while a start equal to the length only reports -1.
        assertThrows(IndexOutOfBoundsException.class, () -> comma.indexOf(5));
        String text = "a  b";
        // With a regex matcher one separator can span several characters: the run of two spaces
        // starts at 1 and endOf gives 3.
        IndexFinder spaces = new IndexFinder(new Splitter(), text, new InstanceHolder(0, Pattern.compile("\\s+").matcher(text)), 1);
        assertEquals(1, spaces.indexOf(0));
        assertEquals(3, spaces.endOf(1));
        assertEquals(-1, spaces.indexOf(3));

        assertTrue(NaturalOrdering.INSTANCE.compare(1, 2) < 0);
        // A null operand throws rather than sorting first or last.
        assertThrows(NullPointerException.class, () -> NaturalOrdering.INSTANCE.compare(null, 1));

        Iterator one = new SingleItemIterator("x");
        assertTrue(one.hasNext());
        assertEquals("x", one.next());
        assertFalse(one.hasNext());
        // After its single item the iterator throws like any exhausted iterator.
        assertThrows(NoSuchElementException.class, one::next);
        assertThrows(UnsupportedOperationException.class, one::remove);
    }

    @Test
    public void percentFormatUnescapesAndFindsPlaceholders() {
        StringBuilder message = new StringBuilder();
        // Over the range 0 to 9, "%%" becomes one '%', "%n" becomes the line separator, and "%d"
        // is copied through unchanged.
        PercentFormat.appendFormatted(0, 9, "a%%b%nc%d", message);
        assertEquals("a%b" + PercentFormat.LINE_SEPARATOR + "c%d", message.toString());
        // The escaped "%%" at 1 is skipped, so the first real placeholder is found at 4.
        assertEquals(4, PercentFormat.findNextPlaceholder(0, "x%%y%d"));
        PatternParseException error = assertThrows(PatternParseException.class, () -> PercentFormat.findNextPlaceholder(0, "ab%"));
        // The message marks the failing '%' by wrapping it in brackets inside the pattern.
        assertEquals("trailing unquoted '%' character: ab[%]", error.getMessage());
    }
}
