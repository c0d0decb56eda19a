package com.brabelia.mobilesdk.utils;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * An {@link Html.TagHandler} that takes over the SAX content handler of the parser used by
 * Html.fromHtml(), so that a {@link TagHandler} sees every element together with its attributes.
 * <br>
 * Elements the {@link TagHandler} does not handle are passed on to the original content handler.
 */
public final class HtmlParser implements Html.TagHandler, ContentHandler {
    /**
     * A chance for other classes to handle the tag.
     */
    public interface TagHandler {
        /**
         * Handles a tag.
         *
         * @param opening true if the tag is opening
         * @param tag     the name of the tag, according to the SAX parser
         * @param output  where to write the output to to display the text
         * @param xmlReader  the attributes of an opening tag, null for a closing tag
         * @return true if the tag was handled and must not reach the original content handler
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes xmlReader);
    }
    /**
     * Asked about every element before the original handler sees it.
     */
    public final TagHandler tagHandler;

    public Editable output;
    /**
     * One entry per open element, true when tagHandler consumed its start tag, so the matching end
     * tag is held back too.
     */
    public final ArrayDeque<Boolean> handledStack;
    public ContentHandler wrappedHandler;

    /**
     * Creates a new HtmlParser.
     */
    public HtmlParser(TagHandler tagHandler) {
        this.tagHandler = tagHandler;
        this.handledStack = new ArrayDeque<>();
    }

    /**
     * On the first call, replaces the content handler of the XML reader with this parser.
     *
     * @param opening true if the tag is opening
     * @param tag     the name of the tag, according to the SAX parser
     * @param output  where to write the output to to display the text
     * @param xmlReader the reader whose content handler is taken over
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // The original handler keeps calling handleTag for tags it does not know, so the takeover
        // must run only once. Otherwise the reader's handler would end up wrapping itself and the
        // original would be lost.
        if (wrappedHandler == null) {
            // The Editable from the first call is reused for every later tag.
            this.output = output;
            // The original handler keeps receiving every event this parser does not consume.
            wrappedHandler = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The element being opened at takeover already reached the original handler, but its
            // end event arrives here. FALSE lets that end reach the original handler as well.
            handledStack.addLast(Boolean.FALSE);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrappedHandler.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        wrappedHandler.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Each end pops the entry its start pushed, so ends are forwarded only for starts that
        // were forwarded.
        final Boolean removedTagHandled = handledStack.removeLast();
        if (!removedTagHandled) {
            wrappedHandler.endElement(uri, localName, qName);
        }

        // Every closing tag reaches tagHandler, handled or not, with null attributes; its return
        // value is ignored.
        tagHandler.handleTag(false, localName, this.output, null);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrappedHandler.endPrefixMapping(prefix);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrappedHandler.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrappedHandler.processingInstruction(target, data);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrappedHandler.setDocumentLocator(locator);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrappedHandler.skippedEntity(name);
    }

    @Override
    public void startDocument() throws SAXException {
        wrappedHandler.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A true result keeps this start, and through the stack its end, away from the original
        // handler.
        final boolean handled = tagHandler.handleTag(true, localName, this.output, attributes);
        handledStack.addLast(handled);

        if (!handled) {
            wrappedHandler.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrappedHandler.startPrefixMapping(prefix, uri);
    }
}
