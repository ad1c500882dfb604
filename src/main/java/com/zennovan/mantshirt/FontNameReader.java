/*
 * Reads a font's full name from the raw bytes of a TrueType file. readFontName checks the
 * signature, walks the table directory to the 'name' table, loads that table whole, and returns
 * the first Macintosh full-name record that lies within it. The byte helpers decode big-endian
 * values either from the file position or from the loaded table. A failed read or a missing match
 * gives null, and the file is closed in every case. The open file is kept in a field, so one
 * reader should not be shared between threads.
 */
package com.zennovan.mantshirt;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

class FontNameReader {

    private RandomAccessFile file = null;

    private int readUnsignedByte() throws IOException {
        // At end of file read gives -1, which the mask turns into 255, so reads past the end
        // return 0xff bytes instead of failing.
        return file.read() & 0xff;
    }

    private int readUnsignedShortAt(byte[] arr, int offset) {
        // Big-endian: bytes 0x01 0x02 give 258.
        return ((arr[offset] & 0xff) << 8) | (arr[offset + 1] & 0xff);
    }

    private void readFully(byte[] dst) throws IOException {
        // A short read throws, which readFontName catches before returning null.
        if (file.read(dst) != dst.length) {
            // Not read
            throw new IOException();
        }
    }

    private int readUnsignedShort() throws IOException {
        return (readUnsignedByte() << 8) | readUnsignedByte();
    }

    private int readInt() throws IOException {
        // The first byte lands in the sign bit, so tags at or above 0x80000000 come out negative;
        // they are only compared for equality.
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8)
                | readUnsignedByte();
    }

    public String readFontName(String fontPath) {
        try {
            file = new RandomAccessFile(fontPath, "r");
            String fontName = null;

            // TrueType signatures: 'true' or version 1.0
            int version = readInt();
            if ((version == 0x74727565) || (version == 0x00010000)) {

                // Read OFFSET TABLE
                // uint16  numTables
                // uint16  searchRange
                // uint16  entrySelector
                // uint16  rangeShift
                int numTables = readUnsignedShort();
                readUnsignedShort();// searchRange
                readUnsignedShort();// entrySelector
                readUnsignedShort();// rangeShift

                // Read TABLE DIRECTORY
                // uint32  tag
                // uint32  checkSum
                // uint32  offset
                // uint32  length
                for (int i = 0; i < numTables; ++i) {
                    int tag = readInt();
                    readInt();// checkSum
                    int offset = readInt();
                    int length = readInt();
                    // 'name' table
                    if (tag == 0x6e616d65) {
                        byte[] table = new byte[length];
                        // The table's offset is counted from the start of the file, so the seek is
                        // absolute.
                        file.seek(offset);
                        readFully(table);

                        // In the name table header, the record count is at byte 2 and the storage
                        // offset at byte 4. Records start at byte 6 and take 12 bytes each, with
                        // the platform at +0, the name ID at +6, the length at +8 and the offset
                        // at +10. Record 2, for example, has its name ID at byte 36.
                        int recordCount = readUnsignedShortAt(table, 2);
                        int storageOffset = readUnsignedShortAt(table, 4);

                        for (int record = 0; record < recordCount; ++record) {
                            int platform = readUnsignedShortAt(table, 6 + record * 12);
                            int nameId = readUnsignedShortAt(table, 6 + record * 12 + 6);
                            // full font name on the Macintosh platform
                            if ((nameId == 4) && (platform == 1)) {
                                int strLen = readUnsignedShortAt(table, 6 + record * 12 + 8);
                                int strOffset = storageOffset + readUnsignedShortAt(table, 6 + record
                                        * 12 + 10);
                                // The string's offset is counted from the storage area; a record
                                // whose span would run past the table is skipped, and the search
                                // continues.
                                if (strOffset >= 0 && strOffset + strLen <= table.length) {
                                    // The bytes are decoded with the platform's default charset.
                                    fontName = new String(table, strOffset, strLen);
                                }
                                if (fontName != null) {
                                    return fontName;
                                }
                            }
                        }
                        // The file now points into the name table, not the directory, and there
                        // is only one name table.
                        break;
                    }
                }
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            try {
                // The file is null when the open itself failed.
                if (file != null) {
                    file.close();
                }
            } catch (IOException e) {
            }
        }
        // Reached on a bad signature, a missing name table or record, or any IOException.
        return null;
    }

}
