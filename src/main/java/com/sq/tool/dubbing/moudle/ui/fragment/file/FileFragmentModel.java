/*
 * Loads the file list on a ThreadManager worker thread and hands it to the UI through both the
 * plain list allFiles and the LiveData fileItems. Each of the five loaders reads one ordering from
 * DbManager, fills in each item's audio duration from its MP3 path, replaces allFiles, then posts
 * the list to safeHandler so that fileItems is set on that handler's thread. setSafeHandler must
 * be called before a load for observers to be notified. Separately, clickedManager turns a bound
 * integer operation code into a call on the FileFragmentCommands set through setCommands.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.file;

import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.dubbing.data.database.FileItem;
import com.sq.tool.dubbing.db.DbManager;
import com.sq.tool.dubbing.moudle.base.BaseViewModel;
import com.sq.tool.dubbing.moudle.binding.command.BindingCommand;
import com.sq.tool.dubbing.moudle.binding.command.BindingConsumer;
import com.sq.tool.dubbing.moudle.tool.FileUtils;
import com.sq.tool.dubbing.moudle.tool.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class FileFragmentModel extends BaseViewModel {

    /**
     * Receiver of click operations; while it is null, clickedManager ignores every click.
     */
    FileFragmentCommands commands;

    public void setCommands(FileFragmentCommands commands) {
        this.commands = commands;
    }

    /**
     * Operation codes passed as the command parameter to clickedManager; each maps to one
     * FileFragmentCommands method.
     */
    public static final int OPERATION_TO_IMPORT=1;
    public static final int OPERATION_CLEAR_SEARCH=2;
    public static final int OPERATION_BATCH_FILES=3;
    public static final int OPERATION_SORT_FILE=4;

    public BindingCommand clickedManager = new BindingCommand<Integer>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer value) {
            // Clicks that arrive before setCommands has been called are dropped.
            if(commands==null){
                return;
            }
            // Unboxing requires a non-null value; a code outside 1 to 4 matches no case and does
            // nothing.
            int iValue=value;
            switch (iValue){
                case OPERATION_TO_IMPORT:
                    commands.toImportAudio();
                    break;
                case OPERATION_CLEAR_SEARCH:
                    commands.clearSearch();
                    break;
                case OPERATION_BATCH_FILES:
                    commands.toBatchFiles();
                    break;
                case OPERATION_SORT_FILE:
                    commands.sortFiles();
                    break;
            }
        }
    });

    /**
     * Handler that carries results back for fileItems.setValue; when it is null, loads still
     * refresh allFiles but never publish to fileItems.
     */
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public FileFragmentModel(){

    }

    /**
     * Latest loaded list, holding the same FileItem objects as the value posted to fileItems; it
     * is written from the worker thread.
     */
    public List<FileItem> allFiles=new ArrayList<FileItem>();

    /**
     * MutableLiveData.setValue may only run on the main thread, which is why every loader sets
     * this inside a runnable posted to safeHandler rather than from the worker.
     */
    public MutableLiveData<List<FileItem>> fileItems=new MutableLiveData<>();

    /**
     * Loads items in DbManager.allFileItems order. The database read and the per-file duration
     * probing both run off the caller's thread, so this method returns before any data is ready.
     */
    public void getAllList(){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                DbManager dbManager=DbManager.getInstance();
                List<FileItem> ilist=dbManager.allFileItems();
                // Items with an empty MP3 path keep whatever duration they already had; for
                // example, a list of three items where one lacks a path makes two getAudioDuration
                // calls.
                if(ilist!=null&&ilist.size()>0){
                    for(FileItem fileItem:ilist){
                        if(!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                // allFiles is refilled before the post, so code reacting to the new fileItems
                // value already sees the matching allFiles.
                allFiles.clear();
                allFiles.addAll(ilist);
                if(safeHandler!=null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Publishes the same list instance that was copied into allFiles.
                            fileItems.setValue(ilist);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getAllList, with items from allNewFirstFileItems.
     */
    public void getAllListDesc(){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                DbManager dbManager=DbManager.getInstance();
                List<FileItem> ilist=dbManager.allNewFirstFileItems();
                if(ilist!=null&&ilist.size()>0){
                    for(FileItem fileItem:ilist){
                        if(!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(ilist);
                if(safeHandler!=null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(ilist);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getAllList, with items from allOldFirstFileItems.
     */
    public void getAllListAsc(){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                DbManager dbManager=DbManager.getInstance();
                List<FileItem> ilist=dbManager.allOldFirstFileItems();
                if(ilist!=null&&ilist.size()>0){
                    for(FileItem fileItem:ilist){
                        if(!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(ilist);
                if(safeHandler!=null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(ilist);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getAllList, with items from allBigFirstFileItems.
     */
    public void getAllListSizeDesc(){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                DbManager dbManager=DbManager.getInstance();
                List<FileItem> ilist=dbManager.allBigFirstFileItems();
                if(ilist!=null&&ilist.size()>0){
                    for(FileItem fileItem:ilist){
                        if(!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(ilist);
                if(safeHandler!=null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(ilist);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as getAllList, with items from allSmallFirstFileItems.
     */
    public void getAllListSizeAsc(){
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                DbManager dbManager=DbManager.getInstance();
                List<FileItem> ilist=dbManager.allSmallFirstFileItems();
                if(ilist!=null&&ilist.size()>0){
                    for(FileItem fileItem:ilist){
                        if(!TextUtils.isEmpty(fileItem.getMp3FilePath())) {
                            fileItem.setDuration(FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
                        }
                    }
                }
                allFiles.clear();
                allFiles.addAll(ilist);
                if(safeHandler!=null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            fileItems.setValue(ilist);
                        }
                    });
                }
            }
        });
    }
}
