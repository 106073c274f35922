package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.VertexData;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.IntArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class VertexBufferObject implements VertexData {
	public int handle = 0;
	public final VertexAttributes attributes;
	public boolean dirty = false;
	public boolean bound = false;
	public int bufferHandle = -1;
	public final ByteBuffer byteBuffer;
	public final FloatBuffer floatBuffer;
	public final boolean ownsBuffer;
	public final int usage;
	public IntArray attributeLocations = new IntArray();
	public static final IntBuffer tmpIntBuffer = BufferUtils.newIntBuffer(1);

	public VertexBufferObject(boolean isStatic, int maxVertices, VertexAttributes attributes) {
		this.attributes = attributes;
		// Sized in bytes: vertexSize times maxVertices, so 100 vertices of 20 bytes give 2000
		// bytes.
		byteBuffer = BufferUtils.newUnsafeByteBuffer(this.attributes.vertexSize * maxVertices);
		floatBuffer = byteBuffer.asFloatBuffer();
		// The flips below set both limits to 0, so getNumVertices() reports 0 until vertices are
		// set.
		ownsBuffer = true;
		((Buffer) floatBuffer).flip();
		((Buffer) byteBuffer).flip();
		handle = Gdx.gl20.glGenBuffer();
		this.usage = isStatic ? GL20.GL_STATIC_DRAW : GL20.GL_DYNAMIC_DRAW;
		createHandle();
	}

	/** Copies the specified vertices to the buffer and uploads them if the vertex array is bound */
	@Override
	public void setVertices(float[] vertices, int offset, int count) {
		dirty = true;
		BufferUtils.copy(vertices, byteBuffer, count, offset);
		((Buffer) floatBuffer).position(0);
		((Buffer) floatBuffer).limit(count);
		// Uploads at once only while bound. Otherwise dirty stays set and the next bind() uploads.
		updateBuffer();
	}

	@Override
	public void dispose() {
		GL20 gl = Gdx.gl30;
		gl.glBindBuffer(GL30.GL_ARRAY_BUFFER, 0);
		gl.glDeleteBuffer(handle);
		handle = 0;
		if (ownsBuffer) BufferUtils.disposeUnsafeByteBuffer(byteBuffer);
		deleteHandle();
	}

	@Override
    public FloatBuffer getBuffer() {
		// The caller may write into the returned buffer, so the next bind() re-uploads it.
		dirty = true;
        return floatBuffer;
    }

	@Override
    public void bind(final ShaderProgram shader, final int[] locations) {
        final GL30 gl = Gdx.gl30;
		// The vertex array is bound before the attributes are set up, so the attribute pointers
		// are recorded in it, and before the upload, which then targets this buffer.
		gl.glBindVertexArray(bufferHandle);
		setupVertexAttributes(shader, locations);
		uploadIfDirty(gl);
		bound = true;
    }

	public final void setupVertexAttributes(final ShaderProgram shader, final int[] locations) {
		// An empty cache means attributes were never set up. When the cached locations still
		// match, the vertex array already holds them and nothing is re-specified.
		boolean stillValid = attributeLocations.size != 0;
		final int numAttributes = attributes.size();
		if (stillValid) {
			if (locations == null) {
				for (int i = 0; stillValid && (i < numAttributes); i++) {
					VertexAttribute attribute = attributes.get(i);
					int location = shader.getAttributeLocation(attribute.alias);
					stillValid = location == attributeLocations.get(i);
				}
			} else {
				// An explicit array must match the cached count exactly.
				stillValid = locations.length == attributeLocations.size;
				for (int i = 0; stillValid && (i < numAttributes); i++) {
					stillValid = locations[i] == attributeLocations.get(i);
				}
			}
		}

		if (!stillValid) {
			// Bind the vbo here so we don't change context
			// state if the vertex attributes are still valid
			Gdx.gl.glBindBuffer(GL30.GL_ARRAY_BUFFER, handle);
			disableVertexAttributes(shader);
			attributeLocations.clear();

			for (int i = 0; i < numAttributes; i++) {
				VertexAttribute attribute = attributes.get(i);
				int location = locations == null ? shader.getAttributeLocation(attribute.alias) : locations[i];
				attributeLocations.add(location);
				// Negative locations, for aliases the shader lacks, are still cached so the cache
				// stays index-aligned with the attributes.
				if (location < 0) {
					continue;
				}

				shader.enableVertexAttribute(location);
				shader.setVertexAttribute(location, attribute.numComponents, attribute.type, attribute.normalized,
						attributes.vertexSize, attribute.offset);
			}
		}
	}

	public final void uploadIfDirty(final GL20 gl) {
		if (dirty) {
			gl.glBindBuffer(GL30.GL_ARRAY_BUFFER, handle);
			((Buffer) byteBuffer).limit(floatBuffer.limit() * 4);
			gl.glBufferData(GL30.GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
			dirty = false;
		}
	}

	@Override
	public void unbind(final ShaderProgram shader, final int[] locations) {
		final GL30 gl = Gdx.gl30;
		gl.glBindVertexArray(0);
		bound = false;
	}

	public final void updateBuffer() {
		if (bound) {
			Gdx.gl20.glBufferData(GL30.GL_ARRAY_BUFFER, byteBuffer.limit(), byteBuffer, usage);
			dirty = false;
		}
	}

	/** Invalidates the VertexArray so the next bind() call will reload the vertex data into the buffer even in the case when no
	 * vertex attributes have been changed. Use when the OpenGL ES context was lost to re-upload the data to the buffer. */
	@Override
	public void invalidate() {
		// Context loss destroys the old handles, so new ones are generated, and dirty forces the
		// data back on the next bind().
		handle = Gdx.gl30.glGenBuffer();
		createHandle();
		dirty = true;
	}

	/** @return The number of vertices this VertexData stores */
	@Override
	public int getNumVertices () {
		// For example, a limit of 60 floats is 240 bytes, which is 10 vertices of 24 bytes.
		return floatBuffer.limit() * 4 / attributes.vertexSize;
	}

	// Generates the vertex array object
	public final void createHandle() {
		IntBuffer tmpIntBuffer = VertexBufferObject.tmpIntBuffer;
		((Buffer) tmpIntBuffer).clear();
		Gdx.gl30.glGenVertexArrays(1, tmpIntBuffer);
		bufferHandle = tmpIntBuffer.get();
	}

	public final void deleteHandle () {
		// A value of -1 marks no vertex array, so repeated calls delete only once.
		if (bufferHandle != -1) {
			IntBuffer tmpIntBuffer = VertexBufferObject.tmpIntBuffer;
			((Buffer) tmpIntBuffer).clear();
			tmpIntBuffer.put(bufferHandle);
			((Buffer) tmpIntBuffer).flip();
			Gdx.gl30.glDeleteVertexArrays(1, tmpIntBuffer);
			bufferHandle = -1;
		}
	}

	public final void disableVertexAttributes (final ShaderProgram shader) {
		if (attributeLocations.size == 0) return;
		final int numAttributes = this.attributes.size();
		for (int i = 0; i < numAttributes; i++) {
			final int location = attributeLocations.get(i);
			if (location < 0) continue;
			shader.disableVertexAttribute(location);
		}
	}

	@Override
	public VertexAttributes getAttributes() {
		return this.attributes;
	}

	/** @return The number of vertices the buffer has room for */
	@Override
	public int getNumMaxVertices() {
		return byteBuffer.capacity() / attributes.vertexSize;
	}

	/** Copies count floats from vertices (from sourceOffset on) over the stored ones from vertex float
	 * targetOffset on, and uploads them if the vertex array is bound */
	@Override
	public void updateVertices(int targetOffset, float[] vertices, int sourceOffset, int count) {
		dirty = true;
		final int pos = byteBuffer.position();
		((Buffer) byteBuffer).position(targetOffset * 4);
		BufferUtils.copy(vertices, sourceOffset, count, byteBuffer);
		((Buffer) byteBuffer).position(pos);
		((Buffer) floatBuffer).position(0);
		updateBuffer();
	}

	@Override
	public FloatBuffer getBuffer(boolean forWriting) {
		// Only a buffer taken for writing is uploaded again on the next bind().
		dirty |= forWriting;
		return floatBuffer;
	}

	@Override
	public void bind(ShaderProgram shader) {
		bind(shader, null);
	}

	@Override
	public void unbind(ShaderProgram shader) {
		unbind(shader, null);
	}
}
