/*
 * Packs and unpacks int type codes whose low byte is a kind: 0 top, 1 int, 2 float, 3 double, 4
 * long, 5 null, 6 uninitialized_this, 7 object and 8 uninitialized. For object types, the bits
 * above the kind hold a constant-pool index. encodeClassType and descriptorSize register class
 * names in a ConstantPool, and getObjectTypeName and typeName read them back by index. So a code
 * must be decoded against the same pool that encoded it.
 */
package util;

import org.mozilla.classfile.ConstantPool;

/**
 * Rhino's class-file type codes, which R8 had merged into ProtoUtilKt. They need Rhino's
 * package-private ConstantPool, so the file stays out of the build.
 */
public class TypeInfoCodes {

    /**
     * Packs a constant-pool index into bits 8..23, above kind code 7 in the low byte. Index 0x0123
     * becomes 0x012307, and indices above 0xFFFF lose their high bits. getObjectTypeName reverses
     * this.
     */
    public static final int encodeObjectType(int i) {
        return ((i & 0xFFFF) << 8) | 7;
    }

    /**
     * Registers the class name in the pool and packs the index that putClass returns as an object
     * type with kind 7.
     */
    public static final int encodeClassType(String str, ConstantPool constantPool) {
        return encodeObjectType(constantPool.putClass(str));
    }

    /**
     * Returns a kind code matching typeName: I, S, Z, B and C give 1 (int), F gives 2, D gives 3
     * and J gives 4. Other single characters throw, and longer strings are encoded as class types.
     */
    public static final int descriptorSize(String str, ConstantPool constantPool) {
        if (str.length() == 1) {
            char charAt = str.charAt(0);
            if (charAt != 'F') {
                if (charAt != 'S' && charAt != 'Z' && charAt != 'I') {
                    if (charAt == 'J') {
                        return 4;
                    }
                    if (charAt != 'B' && charAt != 'C') {
                        if (charAt == 'D') {
                            return 3;
                        }
                        throw new IllegalArgumentException("bad type");
                    }
                }
                return 1;
            }
            return 2;
        }
        // Any string of two or more characters, such as "java/lang/Object", is treated as a class
        // name and gets its pool index packed with kind 7.
        return encodeClassType(str, constantPool);
    }


    /**
     * Undoes encodeObjectType: 0x012307 passes the kind-7 check and looks up pool entry 0x0123.
     * Any other low byte throws before the pool is touched.
     */
    public static final String getObjectTypeName(int type, ConstantPool constantPool) {
        if ((type & 0xFF) != 7) {
            throw new IllegalArgumentException("expecting object type");
        }
        return (String) constantPool.getConstantData(type >>> 8);
    }

    public static String typeName(int type, ConstantPool constantPool) {
        // Only the low byte selects the case, so 0x012307 gives kind 7, while 0x000001 gives "int"
        // whatever the upper bits hold.
        int kind = type & 0xFF;
        switch (kind) {
            case 0:
                return "top";
            case 1:
                return "int";
            case 2:
                return "float";
            case 3:
                return "double";
            case 4:
                return "long";
            case 5:
                return "null";
            case 6:
                return "uninitialized_this";
            default:
                // Kinds 9 to 255 reach the final throw, and kind 7 needs the pool lookup to name
                // the class.
                if (kind == 7) {
                    return getObjectTypeName(type, constantPool);
                }
                if (kind != 8) {
                    throw new IllegalArgumentException("bad type");
                }
                return "uninitialized";
        }
    }

}
