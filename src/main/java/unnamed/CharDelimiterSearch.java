/*
 * Finds the first of a set of delimiter characters in a text from a start index, matching case
 * exactly, and returns a Pair of the match index and length 1, or null if none occurs; for
 * example, delimiters ',' and ';' in "a;b" from 0 give (1, 1).
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class CharDelimiterSearch implements Function2 {
   public final char[] delimiters;

   public CharDelimiterSearch(char[] delimiters) {
      this.delimiters = delimiters;
   }

   @Override
   public final Object invoke(Object receiver, Object start) {
      CharSequence text = (CharSequence)receiver;
      int startIndex = (Integer)start;
      int index = StringsKt.indexOfAny(text, this.delimiters, startIndex, false);
      Pair result;
      if(index < 0) {
         result = null;
      } else {
         result = new Pair(index, 1);
      }

      return result;
   }
}
