package unnamed;

public final class Code93Encoder extends TripletEncoder {
    @Override
    public int getGroupSize() {
        return 3;
    }

    @Override
    public void encode(EncodingContext context) {
        StringBuilder buffer = new StringBuilder();

        while(context.hasMoreCharacters()) {
            char c = context.getCurrentChar();
            ++context.pos;
            this.encodeChar(c, buffer);
            // A full group of three values is written out before checking for a mode switch
            if (buffer.length() % 3 == 0) {
                writeNextTriplet(context, buffer);
                int newMode = ModeSelector.lookAheadTest(context.getMessage(), context.pos, this.getGroupSize());
                if (newMode != this.getGroupSize()) {
                    context.signalEncoderChange(0);
                    break;
                }
            }
        }

        this.finish(context, buffer);
    }

    @Override
    public int encodeChar(char c, StringBuilder sb) {
        if (c == '\r') {
            sb.append('\u0000');
        } else if (c == '*') {
            sb.append('\u0001');
        } else if (c == ' ') {
            sb.append('\u0003');
        } else if (c == '>') {
            sb.append('\u0002');
        } else if (c >= '0' && c <= '9') {
            sb.append((char)(c - 48 + 4));
        } else if (c >= 'A' && c <= 'Z') {
            sb.append((char)(c - 65 + 14));
        } else {
            ModeSelector.illegalCharacter(c);
            throw null;
        }

        return 1;
    }

    @Override
    public void finish(EncodingContext context, StringBuilder buffer) {
        context.updateSymbolInfo();
        int lastCharSize = context.getSymbolInfo().getDataCapacity() - context.getCodewordCount();
        int bufferLength = buffer.length();
        context.pos -= bufferLength;
        if (context.getRemainingCharacters() > 1 || lastCharSize > 1 || context.getRemainingCharacters() != lastCharSize) {
            context.writeCodeword('þ');
        }

        if (context.getNewEncoding() < 0) {
            context.signalEncoderChange(0);
        }

    }
}
