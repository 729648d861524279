package s3;

/** A protobuf message or its builder. */
public interface r3_2 {
}
