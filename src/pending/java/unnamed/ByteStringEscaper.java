package unnamed;

public final class ByteStringEscaper {
    public static String escapeBytes(ByteSequence byteString) {
        ByteIterator byteIterator = new ByteStringIterator(byteString);
        StringBuilder builder = new StringBuilder(byteIterator.size());
        for (int i = 0; i < byteIterator.size(); i++) {
            byte byteValue = byteIterator.byteAt(i);
            switch (byteValue) {
                case '\"':
                    builder.append("\\\"");
                    break;
                case '\'':
                    builder.append("\\'");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\u0007':
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case '\u000b':
                    builder.append("\\v");
                    break;
                default:
                    if (byteValue >= 32 && byteValue <= 126) {
                        builder.append((char) byteValue);
                        break;
                    }
                    // non-printable bytes become a three-digit octal escape
                    builder.append('\\');
                    builder.append((char) (48 + (byteValue >>> 6 & 3)));
                    builder.append((char) (48 + (byteValue >>> 3 & 7)));
                    builder.append((char) (48 + (byteValue & 7)));
                    break;
            }
        }
        return builder.toString();
    }
}
