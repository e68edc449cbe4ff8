/*
 * OkHttp request body that streams an InputStream to the sink in 2048-byte chunks and reports
 * upload progress as whole percentages through ProgressObservable. Its single subscriber gets
 * rising onNext values, then onComplete, or gets onError before the IOException is rethrown. With
 * no subscriber, progress goes unreported.
 */
package app.upload;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class ProgressRequestBody extends RequestBody {

	public final MediaType contentType;
	public InputStream stream;
	public final ProgressObservable progressSource;
	public final long contentLength;

	public ProgressRequestBody(final MediaType contentType,
	                           final InputStream stream,
	                           final long contentLength) {
		// A positive length is required because it divides the byte count when percentages are
		// computed.
		if (contentLength <= 0)
			throw new IllegalStateException("Content length can't be zero or negative");

		this.contentType = contentType;
		this.stream = stream;
		this.contentLength = contentLength;

		progressSource = new ProgressObservable();
	}

	@Override
	public long contentLength() throws IOException {
		return contentLength;
	}

	@Override
	public MediaType contentType() {
		return contentType;
	}

	@Override
	public void writeTo(BufferedSink sink) throws IOException {
		long currentSize = 0;

		int bytesRead;
		int prevPerc = 0;
		byte[] buffer = new byte[2048];

		// A null stream is sent as an empty body.
		final InputStream inputStream = stream != null
				? stream
				: new ByteArrayInputStream(new byte[0]);
		try (inputStream) {
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				// The percentage counts the bytes sent before this chunk: with contentLength 4096
				// the first read gives 0 and the second gives 50, and the end of the upload is
				// signalled by onComplete.
				final int currentPerc = (int) (100 * currentSize / contentLength);
				if (currentPerc > prevPerc) {
					if (progressSource.emitter != null) {
						progressSource.emitter.onNext(currentPerc);
					}
					prevPerc = currentPerc;
				}

				currentSize += bytesRead;

				sink.write(buffer, 0, bytesRead);
			}
		} catch (final IOException e) {
			if (progressSource.emitter != null) {
				progressSource.emitter.onError(e);
			}
			throw e;
		}
		if (progressSource.emitter != null) {
			progressSource.emitter.onComplete();
		}
	}

	public static class ProgressObservable implements Publisher<Integer> {

		public Subscriber<? super Integer> emitter;

		@Override
		public void subscribe(final Subscriber<? super Integer> emitter) {
			this.emitter = emitter;
		}
	}
}
