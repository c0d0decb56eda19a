/*
 * Turns a matched opening and closing run of one delimiter character into emphasis for the
 * commonmark parser. getDelimiterUse decides how many characters the pair uses, and process then
 * wraps everything between them in an Emphasis node for one character or a StrongEmphasis node for
 * two.
 */
package emphasis;

import org.commonmark.parser.delimiter.DelimiterRun;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterProcessor;

public abstract class EmphasisDelimiterProcessor implements DelimiterProcessor {
   public final char symbol;

   @Override
   public void process(Text start, Text end, int delimiterCount) {
      String substSymb = String.valueOf(this.symbol);
      final Node include;
      if (delimiterCount == 1) {
         include = new Emphasis(substSymb);
      } else {
         include = new StrongEmphasis(substSymb + substSymb);
      }

      // move every node between the two delimiters into the new emphasis node
      Node next;
      // next is read before appendChild because appending moves the node under include, which
      // changes its getNext.
      for(Node node = start.getNext(); node != null && node != end; node = next) {
         next = node.getNext();
         include.appendChild(node);
      }

      start.insertAfter(include);
   }

   @Override
   public int getDelimiterUse(DelimiterRun left, DelimiterRun right) {
      // Rule of three: e.g. left "**" (2) and right "*" (1) sum to 3 and 1 % 3 != 0, so if left
      // can close or right can open, nothing is used.
      if ((left.canClose() || right.canOpen()) && right.originalLength() % 3 != 0 && (left.originalLength() + right.originalLength()) % 3 == 0) {
         return 0;
      } else if (left.length() >= 2 && right.length() >= 2) {
         return 2;
      } else {
         return 1;
      }
   }

   public EmphasisDelimiterProcessor(char symbol) {
      this.symbol = symbol;
   }

   @Override
   public char getOpeningCharacter() {
      return this.symbol;
   }

   @Override
   public int getMinLength() {
      return 1;
   }

   @Override
   public char getClosingCharacter() {
      return this.symbol;
   }
}
