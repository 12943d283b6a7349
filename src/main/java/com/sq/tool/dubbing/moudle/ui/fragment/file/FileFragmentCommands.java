/*
 * Actions that FileFragmentModel.clickedManager calls, chosen by operation codes 1 through 4.
 */
package com.sq.tool.dubbing.moudle.ui.fragment.file;

public interface FileFragmentCommands {

    void toImportAudio();

    void clearSearch();

    void toBatchFiles();

    void sortFiles();
}
