package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import com.bumptech.glide.load.data.DataRewinder;

/**
 * A simple {@link DataRewinder} implementation that returns a reference to the
 * {@link ByteBuffer} passed into it with its position reset to 0.
 */
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

    /**
     * The same buffer is handed out on every rewind; there is no copy, so readers share its
     * position and limit.
     */
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    /**
     * Factory for producing DataRewinders for ByteBuffers.
     */
    public static class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            // Wraps the given buffer without copying or rewinding it.
            return new ByteBufferRewinder(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
