package app.callback;

public interface ProgressCallback {
         /**
          * The index of the option chosen in the dialog; the dialog then ends in cancel or save.
          */
         void onSelect(int choice);

         void onCancel();

         void onSave();
        }
