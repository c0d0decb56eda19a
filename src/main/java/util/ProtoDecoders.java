/*
 * Decodes protobuf wire-format fields directly from a byte array. Each reader takes a position,
 * writes what it decoded into the shared ParseResult (intValue, longValue or value) and returns
 * the position just after what it consumed, so callers chain the readers by passing each returned
 * position into the next call. Every call overwrites result, so a value has to be read before the
 * next reader runs; the repeated readers depend on this when a tag peek and a value read share one
 * result. Lengths come from readVarint32 and are checked before any bytes are taken, and nested
 * messages and groups recurse through the same readers.
 */
package util;

import com.google.android.gms.internal.measurement.q_2;
import java.util.List;
import app.data2.ByteString;
import kotlin.text.Charsets;
import app.data2.FieldList;
import proto.GeneratedMessage;
import app.data2.IntList;
import app.data2.InvalidProtocolBufferException;
import app.data2.MessageParser;
import app.data2.ParseResult;
import app.data2.UnknownFieldSet;
import app.data2.Utf8Constants;
import app.data2.Utf8Decoder;

/**
 * protobuf-lite's array decoders, which R8 had merged into ProtoDecoders. They need the protobuf
 * runtime that Play services shades, so the file stays out of the build.
 */
public class ProtoDecoders {

    /**
     * Decodes a length-prefixed UTF-8 string into result.value, rejecting malformed, overlong and
     * surrogate encodings, and returns the position just past the string.
     */
    public static int readStringUtf8(byte[] data, int pos, ParseResult result)
            throws InvalidProtocolBufferException {
        // result.intValue now holds the declared byte length, and pos points at the first byte of
        // the string body.
        pos = readVarint32(data, pos, result);
        final int size = result.intValue;
        // A length varint above Integer.MAX_VALUE arrives negative here and is rejected rather
        // than used as a size.
        if (size < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        }

        // A zero length returns right after the prefix, because pos already points at the next
        // field.
        if (size == 0) {
            result.value = "";
            return pos;
        }

        final Utf8Decoder decoder = Utf8Constants.decoder;
        final int dataLength = data.length;
        // One sign test covers three bounds: if pos, size or the bytes left after the string is
        // negative, the OR has its sign bit set. With data.length 10, pos 4 and size 8, 10 - 4 - 8
        // is -2, so the read is refused.
        if ((pos | size | dataLength - pos - size) >= 0) {
            // limit is one past the last body byte, and every decoding loop below stops there.
            int limit = pos + size;
            // Every input byte yields at most one char, and four-byte sequences yield two chars
            // from four bytes, so size chars always suffice.
            char[] resultBuffer = new char[size];
            // outIx counts the chars written. It ends below size whenever a multi-byte sequence
            // appears; for example, C3 A9 uses two bytes for one char.
            int outIx = 0;

            // Optimize for 100% ASCII strings.
            while (pos < limit) {
                // pos moves only after the byte proves to be ASCII, so the first non-ASCII byte is
                // left for the general loop below.
                byte c = data[pos];
                if (!ViewUtil.isAsciiByte(c)) {
                    break;
                }
                pos++;
                resultBuffer[outIx++] = (char) c;
            }

            while (pos < limit) {
                // c0 is read with a post-increment, so inside each branch pos already points at
                // the byte after the lead byte.
                byte c0 = data[pos++];
                if (ViewUtil.isAsciiByte(c0)) {
                    resultBuffer[outIx++] = (char) c0;
                    // Optimize for 100% ASCII string continue.
                    while (pos < limit) {
                        // As in the first ASCII loop, the byte is read before pos moves, so a
                        // non-ASCII byte is handled by the next pass of the outer loop.
                        c0 = data[pos];
                        if (!ViewUtil.isAsciiByte(c0)) {
                            break;
                        }
                        pos++;
                        resultBuffer[outIx++] = (char) c0;
                    }
                } else if (c0 < (byte) 0xE0) {
                    // 2 bytes, 11 bits of encoded data
                    // byte 0: 110A A0BB
                    // byte 1: 10BB CCCC
                    // CharAt: AAA BBBB CCCC

                    // If true there aren't enough bytes.
                    if (pos >= limit) {
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    // Read the next byte.
                    byte c1 = data[pos++];
                    // If true then either byte 0 or byte 1 is malformed.
                    if (c0 < (byte) 0xC2 || ViewUtil.isNotContinuationByte(c1)) {
                        // The comparison is signed. Lead bytes C0 and C1 would encode values under
                        // 0x80 (C1 BF gives 0x7F). Stray continuation bytes 80..BF are negative
                        // bytes below (byte) 0xC2. Both are refused here.
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    // For C3 A9, 0x03 << 6 is 0xC0, and OR 0x29 gives 0xE9.
                    resultBuffer[outIx++] = (char) (((c0 & 0x1F) << 6) | (c1 & 0x3F));
                } else if (c0 < (byte) 0xF0) {
                    // 3 bytes, 16 bits of encoded data
                    // byte 0: 1110 AAAA
                    // byte 1: 10BB BBCC
                    // byte 2: 10CC DDDD
                    // Eval:   AAAA BBBB CCDD DDDD
                    // CharAt: AAAA BBBB CCDD DDDD

                    // If true there aren't enough bytes.
                    if (pos >= limit - 1) {
                        // Comparing with limit - 1 requires two more bytes, so a sequence with
                        // only one byte left is cut short.
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    // Read the next byte.
                    byte c1 = data[pos];
                    // If true then byte 1 is malformed.
                    if (ViewUtil.isNotContinuationByte(c1)) {
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    pos++;
                    // Read the next byte.
                    byte c2 = data[pos++];
                    // If true then byte 2 is malformed.
                    if (ViewUtil.isNotContinuationByte(c2)) {
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    // After E0 the second byte must be at least A0. Anything lower gives a value
                    // under U+0800, which fits in two bytes.
                    if (c0 == (byte) 0xE0 && c1 < (byte) 0xA0) {
                        // Overlong encoding.
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    // ED followed by a second byte of A0 or more lands in U+D800..U+DFFF.
                    if (c0 == (byte) 0xED && c1 >= (byte) 0xA0) {
                        // Encoded surrogate code point.
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    // The bytes are sign-extended ints. XORing the same marker bits, shifted the
                    // same way, cancels both the markers and the extension. For E2 82 AC: 0x2000 ^
                    // 0x80 ^ 0x2C gives U+20AC.
                    resultBuffer[outIx++] =
                            (char)
                                    ((c0 << 12)
                                            ^ (c1 << 6)
                                            ^ c2
                                            ^ ((byte) 0xE0 << 12)
                                            ^ ((byte) 0x80 << 6)
                                            ^ ((byte) 0x80 << 0));
                } else {
                    // 4 bytes, 21 bits of encoded data
                    // byte 0: 1111 0AAA
                    // byte 1: 10AA BBBB
                    // byte 2: 10BB CCCC
                    // byte 3: 10CC DDDD
                    // Utf16:  110110AA AABBBBCC  110111CC DDDDDDDD
                    // Unicode:   000AAAAA BBBBCCCC DDDDDD

                    // If true there aren't enough bytes.
                    if (pos >= limit - 2) {
                        // Comparing with limit - 2 requires three more bytes after the lead byte.
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    byte c1 = data[pos++];
                    byte c2 = data[pos++];
                    byte c3 = data[pos++];

                    // The middle test works on signed values. For F4 90, 0x90 as a byte plus 0x70
                    // is 0, and F4 shifted left by 28 is 0x40000000, so the shift by 30 gives 1
                    // and the sequence is refused as above U+10FFFF. F0 8F gives -1, an overlong
                    // form below U+10000. F0 90 and F4 8F give 0 and pass.
                    if (ViewUtil.isNotContinuationByte(c1)
                        // bytes 0 and 1 must give a code point in U+10000..U+10FFFF
                            || ((c1 + 0x70 + (c0 << 28)) >> 30) != 0
                            // all continuation bytes are always 10XX XXXX
                            || ViewUtil.isNotContinuationByte(c2)
                            || ViewUtil.isNotContinuationByte(c3)) {
                        throw InvalidProtocolBufferException.invalidUtf8();
                    }
                    // & binds tighter than |, so c3 is masked before the final OR. F0 9F 98 80
                    // gives 0x1F600.
                    final int codePoint =
                            ((c0 & 0x07) << 18) | ((c1 & 0x3F) << 12) | ((c2 & 0x3F) << 6) | c3 & 0x3F;
                    // 0xD7C0 is 0xD800 minus (0x10000 >>> 10), so this folds the 0x10000 offset
                    // into the high surrogate. U+1F600 gives 0xD83D here and 0xDE00 below.
                    resultBuffer[outIx++] = (char) ((codePoint >>> 10) + 0xD7C0);
                    resultBuffer[outIx++] = (char) ((codePoint & 0x3FF) + 0xDC00);
                }
            }
            // Only the first outIx chars are used, so the unused tail of the size-long buffer
            // stays out of the string.
            result.value = new String(resultBuffer, 0, outIx);
            // pos equals limit once the loop ends, because every branch either stays within limit
            // or throws.
            return limit;
        } else {
            // This is reached when the declared size runs past the array end or pos is negative.
            throw new ArrayIndexOutOfBoundsException(
                    String.format("buffer length=%d, index=%d, size=%d", dataLength, pos, size));
        }
    }

    /**
     * Same length-prefixed layout as readStringUtf8, but here the String constructor does the
     * UTF-8 decoding.
     */
    public static int readString(byte[] data, int pos, ParseResult result)
            throws InvalidProtocolBufferException {
        pos = readVarint32(data, pos, result);
        final int size = result.intValue;
        if (size < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        }

        if (size == 0) {
            result.value = "";
        } else {
            // Bounds here come from the String constructor, which throws IndexOutOfBoundsException
            // when pos plus size passes the array end. Unlike readStringUtf8, this path turns
            // malformed UTF-8 into U+FFFD instead of throwing.
            result.value = new String(data, pos, size, Charsets.UTF_8);
            pos += size;
        }
        return pos;
    }

    public static int readBytes(byte[] data, int pos, ParseResult result)
            throws InvalidProtocolBufferException {
        pos = readVarint32(data, pos, result);
        final int size = result.intValue;
        if (size < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        }
        // This is compared as a remainder rather than pos + size, so a huge size cannot overflow
        // int and slip past the check.
        if (size > data.length - pos) {
            // With a 10-byte array, pos 7 and size 4, 4 is greater than 3, so the field is refused
            // as truncated.
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        // Empty fields share ByteString.EMPTY instead of copying.
        if (size == 0) {
            result.value = ByteString.EMPTY;
            // The returned position is right after the length prefix, because an empty body has no
            // bytes.
            return pos;
        } else {
            result.value = ByteString.copyFrom(data, pos, size);
            return pos + size;
        }
    }

    public static int readMessage(
            final MessageParser parser, byte[] data, int pos, int endPos, ParseResult result)
            throws InvalidProtocolBufferException {
        // One-byte lengths (0..127) skip the slow varint path. A negative byte means more length
        // bytes follow.
        int bodyLength = data[pos++];
        if (bodyLength < 0) {
            // The slow path continues from the byte already read, and result.intValue then holds
            // the full body length.
            pos = readVarint32Slow(bodyLength, data, pos, result);
            bodyLength = result.intValue;
        }
        // Protect against malicious input.
        if (bodyLength < 0 || bodyLength > (endPos - pos)) {
            // endPos - pos is the room left in the enclosing message, so a child never reads past
            // its parent: with pos 10 and endPos 20, at most 10 bytes are allowed.
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        final Object msg = parser.newInstance();
        // If a length byte 05 is read at pos 9, pos moves to 10 and childEndPos is 15.
        int childEndPos = pos + bodyLength;
        // The returned position is childEndPos itself, so the caller resumes right after the
        // declared body.
        parser.mergeFrom(msg, data, pos, childEndPos, result);
        // The message is fully merged before it goes to makeImmutable and before it is stored in
        // result.value.
        parser.makeImmutable(msg);
        result.value = msg;
        return childEndPos;
    }

    // Parses one unknown field with the given tag into unknownFields and returns the position
    // after it.
    public static int readUnknownField(
            int tag,
            byte[] input,
            int pos,
            int endPos,
            final UnknownFieldSet unknownFields,
            ParseResult result)
            throws InvalidProtocolBufferException {
        // A tag's low three bits are the wire type and the rest is the field number. Field number
        // zero is never valid.
        if ((tag >>> 3) == 0) {
            throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
        // Wire types are 0 varint, 1 fixed 64-bit, 2 length-delimited, 3 group start and 5 fixed
        // 32-bit. Group end (4), 6 and 7 fall to the default.
        switch (tag & 7) {
            case 1:
                // These are eight little-endian bytes at pos, with no length prefix.
                unknownFields.addField(tag, readFixed64(input, pos));
                return pos + 8;
            case 2:
                // The layout is the same as in readBytes: a varint length, then the body.
                int nextPos = ProtoDecoders.readVarint32(input, pos, result);
                final int length = result.intValue;
                if (length < 0) {
                    throw InvalidProtocolBufferException.negativeSize();
                }
                // Same overflow-proof remainder test as readBytes.
                if (length > input.length - nextPos) {
                    throw InvalidProtocolBufferException.truncatedMessage();
                }
                if (length == 0) {
                    unknownFields.addField(tag, ByteString.EMPTY);
                } else {
                    unknownFields.addField(tag, ByteString.copyFrom(input, nextPos, length));
                }
                return nextPos + length;
            case 3:
                // Same field number with the end-group wire type.
                int endgroupTag = (tag & ~7) | 4;
                // absEnd walks forward through the group's nested fields, starting right after the
                // start tag.
                int absEnd = pos;
                UnknownFieldSet subBuilder = UnknownFieldSet.create();
                // 0 never equals endgroupTag, whose low bits are 4, so an empty range (pos already
                // at endPos) fails the end-tag check below.
                int subFieldTag = 0;
                // Nested fields are read recursively into subBuilder until the matching end tag.
                // Field 2's start tag 19 (2 << 3 | 3) pairs with end tag 20.
                while (absEnd < endPos) {
                    absEnd = ProtoDecoders.readVarint32(input, absEnd, result);
                    subFieldTag = result.intValue;
                    if (subFieldTag != endgroupTag) {
                        // The recursion passes subBuilder, so a group nested inside this one ends
                        // up in its own set.
                        absEnd =
                                readUnknownField(subFieldTag, input, absEnd, endPos, subBuilder, result);
                    } else {
                        break;
                    }
                }
                // Running out at endPos without the end tag, or overshooting it, fails the group.
                if (absEnd > endPos || subFieldTag != endgroupTag) {
                    throw InvalidProtocolBufferException.invalidEndGroup();
                }
                // The whole group is stored as one entry, a nested set, under its start tag.
                unknownFields.addField(tag, subBuilder);
                return absEnd;
            case 5:
                // These are four little-endian bytes at pos.
                unknownFields.addField(tag, readFixed32(input, pos));
                return pos + 4;
            case 0:
                int absEnd2 = ProtoDecoders.readVarint64(input, pos, result);
                // Wire-type-0 values are always stored as 64-bit, so values beyond the int range
                // keep all their bits.
                unknownFields.addField(tag, result.longValue);
                return absEnd2;
            default:
                // Wire types 4, 6 and 7 end up here.
                throw new InvalidProtocolBufferException("Protocol message contained an invalid tag (zero).");
        }
    }

    @SuppressWarnings("unchecked")
    public static int readGroupMessage(
            MessageParser parser,
            byte[] input,
            int pos,
            int endPos,
            final int groupTag,
            ParseResult result) {
        // parser must be a q_2 instance; any other MessageParser fails this cast with
        // ClassCastException.
        q_2 realParser = (q_2) parser;
        // Creates an empty message to parse into.
        final Object message = ((GeneratedMessage) realParser.e).dynamicMethod(4, null, null);
        pos = realParser.A(message, input, pos, endPos, groupTag, result);
        realParser.e(message);
        // The message goes into result.value only after realParser.e has been called on it, and
        // the position that A returned is passed back to the caller.
        result.value = message;
        return pos;
    }

    /**
     * The caller has already consumed the first tag, so the first value is read unconditionally.
     * Further values are taken only while the next tag equals validateTag.
     */
    public static int readRepeatedInt(
            final int validateTag,
            final byte[] storage,
            int curPos,
            int currentLimit,
            FieldList<?> list,
            ParseResult result) {
        IntList emptyArrayList = (IntList) list;
        curPos = ProtoDecoders.readVarint32(storage, curPos, result);
        emptyArrayList.addInt(result.intValue);

        // With validateTag 8 and the bytes 05 08 07 10 01 after the first tag, 5 and 7 are added.
        // Then tag 16 (the byte 10) fails to match, and curPos is returned pointing at it.
        while (curPos < currentLimit) {
            int mark = curPos;
            // Despite its name, currentTag holds the position after the peeked tag; the tag value
            // is in result.intValue.
            final int currentTag = ProtoDecoders.readVarint32(storage, mark, result);

            if (validateTag != result.intValue) {
                // curPos was not advanced, so the unmatched tag is left for the caller to read.
                break;
            }

            // Reading from currentTag skips the tag that just matched.
            curPos = ProtoDecoders.readVarint32(storage, currentTag, result);
            emptyArrayList.addInt(result.intValue);
        }
        return curPos;
    }

    /**
     * Reads a length-prefixed run of varints. A length of 3 over 05 96 01 adds 5 and 150, and a
     * zero length adds nothing.
     */
    public static int readPackedInts(
            byte[] storage,
            int curPos,
            FieldList<?> list,
            ParseResult result)
            throws InvalidProtocolBufferException {
        IntList emptyArrayList = (IntList) list;
        curPos = ProtoDecoders.readVarint32(storage, curPos, result);
        // packedLimit is an absolute position: the position after the length prefix plus the
        // length.
        final int packedLimit = curPos + result.intValue;
        while (curPos < packedLimit) {
            curPos = ProtoDecoders.readVarint32(storage, curPos, result);
            emptyArrayList.addInt(result.intValue);
        }
        // A last varint that runs past the declared length leaves curPos beyond packedLimit and
        // fails here.
        if (curPos != packedLimit) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return curPos;
    }


    /**
     * Same tag-peeking loop as readRepeatedInt, with each element read by readMessage and bounded
     * by currentLimit.
     */
    public static int readRepeatedMessage(
            final MessageParser<?> parser,
            final int validateTag,
            final byte[] storage,
            int curPos,
            int currentLimit,
            FieldList<?> list,
            ParseResult result)
            throws InvalidProtocolBufferException {
        // The first message is read with no tag check, because the caller has already consumed its
        // tag.
        curPos = ProtoDecoders.readMessage(parser, storage, curPos, currentLimit, result);
        ((List) list).add(result.value);
        while (curPos < currentLimit) {
            final int currentTag = ProtoDecoders.readVarint32(storage, curPos, result);

            if (validateTag != result.intValue) {
                break;
            }

            // currentTag is the position after the matched tag, so the read starts at the next
            // message's length prefix.
            curPos = ProtoDecoders.readMessage(parser, storage, currentTag, currentLimit, result);
            ((List) list).add(result.value);
        }
        return curPos;
    }

    // Reads a varint32 into result.intValue and returns the position after it.
    public static int readVarint32(final byte[] storage, int curPos, ParseResult result) {
        // Bytes 0..127 are the whole value. A negative byte means the continuation bit is set.
        int x = storage[curPos++];
        if (x >= 0) {
            result.intValue = x;
            return curPos;
        }
        // The byte already read is passed on, so the slow path does not read it a second time.
        return ProtoDecoders.readVarint32Slow(x, storage, curPos, result);
    }

    // Continues a varint32 whose first byte was lastByte; bytes past the fifth are skipped.
    public static int readVarint32Slow(int lastByte, byte[] buf, int pos, ParseResult result) {
        // Each step ORs in 7 more bits, and the final byte is non-negative, so it needs no mask.
        // AC 02 gives 0x2C | 2 << 7 = 300.
        int x = lastByte & 0x7f;
        byte b = buf[pos++];
        if (b >= 0) {
            result.intValue = x | (b << 7);
            return pos;
        }
        x |= (b & 0x7f) << 7;
        b = buf[pos++];
        if (b >= 0) {
            // Three bytes: 80 80 01 gives 1 << 14, which is 16384.
            result.intValue = x | (b << 14);
            return pos;
        }
        x |= (b & 0x7f) << 14;
        b = buf[pos++];
        if (b >= 0) {
            result.intValue = x | (b << 21);
            return pos;
        }
        x |= (b & 0x7f) << 21;
        b = buf[pos++];
        if (b >= 0) {
            result.intValue = x | (b << 28);
            return pos;
        }
        // Bits of the fifth byte above the low four shift out of the int. Negative ints
        // sign-extended to ten bytes therefore decode to their low 32 bits: FF FF FF FF FF FF FF
        // FF FF 01 gives -1.
        x |= (b & 0x7f) << 28;
        // The loop stops after the first byte without a continuation bit, so pos ends just past
        // the whole encoding, ten bytes in the -1 example.
        while (buf[pos++] < 0) {}
        result.intValue = x;
        return pos;
    }

    /**
     * Little-endian; masking with 0xFF strips sign extension. 01 00 00 80 gives 0x80000001, a
     * negative int.
     */
    public static int readFixed32(byte[] buffer, int pos) {
        return ((buffer[pos + 0] & 0xFF)
                        | ((buffer[pos + 1] & 0xFF) << 8)
                        | ((buffer[pos + 2] & 0xFF) << 16)
                        | ((buffer[pos + 3] & 0xFF) << 24));
    }

    /**
     * The order is little-endian, as in readFixed32: 01 00 00 00 00 00 00 80 gives
     * 0x8000000000000001, a negative long.
     */
    public static long readFixed64(byte[] buffer, int pos) {
        // Each byte is widened to long before shifting, because an int shift by 32 or more would
        // wrap its shift count.
        return (((long) buffer[pos + 0] & 0xFF)
                        | (((long) buffer[pos + 1] & 0xFF) << 8)
                        | (((long) buffer[pos + 2] & 0xFF) << 16)
                        | (((long) buffer[pos + 3] & 0xFF) << 24)
                        | (((long) buffer[pos + 4] & 0xFF) << 32)
                        | (((long) buffer[pos + 5] & 0xFF) << 40)
                        | (((long) buffer[pos + 6] & 0xFF) << 48)
                        | (((long) buffer[pos + 7] & 0xFF) << 56));
    }

    // Reads a varint64 into result.longValue and returns the position after it.
    public static int readVarint64(byte[] storage, int curPos, ParseResult result) {
        // For 80 80 80 80 10 the loop yields 0x10 << 28, which is 4294967296 and past the int
        // range.
        long x = storage[curPos++];
        // The byte is sign-extended into the long, so x is negative exactly when the continuation
        // bit is set.
        if (x >= 0) {
            result.longValue = x;
            return curPos;
        }

        byte b = storage[curPos++];
        // The first two bytes are combined before the loop; for AC 02 this gives 300 and the loop
        // is skipped.
        long value = x & 0x7fL | (long) (b & 0x7f) << 7;
        int shift = 7;
        // Each further byte is ORed in seven bits higher than the one before, as long as the
        // previous byte had its continuation bit set.
        while (b < 0) {
            b = storage[curPos++];
            shift += 7;
            value |= (long) (b & 0x7f) << shift;
        }
        result.longValue = value;
        return curPos;
    }

}
