package app.callback;

public interface ProgressCallback {
         /**
          * No range is declared for progress; callers and implementers must agree on one.
          */
         void onProgress(int progress);

         void onComplete();

         void onCancel();
        }
