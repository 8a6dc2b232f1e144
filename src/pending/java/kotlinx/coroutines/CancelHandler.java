package kotlinx.coroutines;

import functions.UnaryFunction;

public interface CancelHandler extends NotCompleted {
    void invoke(Throwable cause);

    /**
     * Wraps a caller's function so it can be registered wherever a CancelHandler is expected.
     */
    final class UserSupplied implements CancelHandler {
        private final UnaryFunction handler;

        public UserSupplied(UnaryFunction userSuppliedHandler) {
            handler = userSuppliedHandler;
        }

        @Override
        public void invoke(Throwable cause) {
            // The cause is passed through unchanged, including null.
            handler.invoke(cause);
        }

        @Override
        public String toString() {
            return "CancelHandler.UserSupplied[" + DebugStringsKt.getClassSimpleName(handler) + "@" +
                    DebugStringsKt.getHexAddress(this) + "]";
        }
    }
}
