package unnamed;

/** A builder bound to a fixed transcode type. */
public final class TypedBuilder<TranscodeType>
        extends BaseBuilder<TypedBuilder<TranscodeType>, TranscodeType> {}
