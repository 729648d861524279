/*
 * Turns a scanned ML Kit barcode into typed form fields, re-encodes those fields as a QR code
 * image saved to shared picture storage, and offers share, copy, search and toast helpers to the
 * screens built on this activity. buildResultIntent drives the main path: it maps the first
 * barcode to FormField entries and a type number, logs an analytics event for one result key,
 * calls encodeQrToFile, then puts the type, image path and fields into the caller's intent and
 * saves them through baseViewModel. encodeQrToFile does the whole QR pipeline inline: payload
 * text, mode and version choice, padding, Reed–Solomon blocks, interleaving, mask choice, scaling
 * to a 512 by 512 bitmap, and JPEG output. baseViewModel is created in onCreate, so the conversion
 * methods must not run before it.
 */
package app.options

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.mlkit.vision.barcode.Barcode
import base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import graphics.WriterException
import graphics.bits.BitArray
import graphics.bits.BlockPair
import graphics.bits.BitMatrix
import graphics.bits.Encoder
import graphics.bits.MatrixUtil
import graphics.qrcode.ErrorCorrectionLevel
import graphics.qrcode.Mode
import graphics.qrcode.Version
import graphics.reedsolomon.GenericGF
import graphics.reedsolomon.GenericGFPoly
import graphics.reedsolomon.ReedSolomonEncoder
import androidx.loader.content.CursorLoader
import scanner.qrcode.barcode.reader.ui.model.FieldList
import model.FormField
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.UnsupportedCharsetException
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.min
import scanner.qrcode.barcode.reader.R
import util.MaskPenalty
import viewmodel.BaseViewModel

/**
 * Open base activity whose public helpers are called by subclasses; it keeps no state of its own
 * besides baseViewModel.
 */
open class ResultActivity : BaseActivity() {
    /**
     * Provides buildQrText, typeLabel and saveInDB. Reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var baseViewModel: BaseViewModel

    /**
     * super.onCreate runs first, then the view model is created, so every helper that touches
     * baseViewModel is usable only after this returns.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseViewModel = BaseViewModel()
    }

    /**
     * Shows a bottom sheet with three share choices. qrImagePath may be null, and it is handed on
     * unchanged.
     */
    fun showOptionsDialog(qrImagePath: String?, shareText: String) {
        val bottomSheetDialog =
            BottomSheetDialog(this)
        bottomSheetDialog.setContentView(R.layout.dialog_options)
        val options = arrayOf("QR Only", "QR + Information", "Information only")

        // The !! means dialog_options must contain a ListView with id listDialogOptions; otherwise
        // this throws a NullPointerException before the sheet is shown.
        val optionsList: ListView = bottomSheetDialog.findViewById<ListView>(R.id.listDialogOptions)!!
        val data: ArrayList<String> = ArrayList<String>()
        for (i in options.indices) {
            data.add(options.get(i))
        }
        // Each label is bound to one row of item_dialog_option in array order, so the clicked
        // position is 0, 1 or 2 in the order of the options array.
        val ad: ArrayAdapter<String> = ArrayAdapter<String>(this, R.layout.item_dialog_option, data)
        optionsList.setAdapter(ad)
        // Clicks go to ShareItemClickListener, which gets this activity, the image path and the
        // share text.
        optionsList.setOnItemClickListener(
            ShareItemClickListener(
                this,
                qrImagePath, shareText
            )
        )
        bottomSheetDialog.show()


    }

    /**
     * Builds a text payload from the fields according to qrType, encodes it as a QR symbol at
     * error correction level L, renders it to a 512 by 512 bitmap and saves it as a JPEG. It
     * returns the saved file path. On API 29 and later the path can be an empty string when the
     * stored image's path cannot be read back. It throws IllegalArgumentException for an empty
     * payload and WriterException when the data does not fit.
     */
    fun encodeQrToFile(qrFields: ArrayList<FormField>, qrType: Int): String {
        var qrFull = ""
        when (qrType) {
            // contact
            2001 -> {
                // Each known field id becomes PREFIX:value;, and unknown ids are skipped by the
                // continue. Example: name Ann and phone 123 give MECARD:N:Ann;TEL:123;; with the
                // final ; added after the loop.
                qrFull += ("MECARD:")
                for (field in qrFields) {
                    var fieldPrefix = ""
                    when (field.id) {
                        3001 -> fieldPrefix = "N:"
                        3002 -> fieldPrefix = "ORG:"
                        3003 -> fieldPrefix = "ADR:"
                        3004 -> fieldPrefix = "TEL:"
                        3005 -> fieldPrefix = "EMAIL:"
                        3006 -> fieldPrefix = "NOTE:"
                        else -> continue
                    }
                    qrFull += (fieldPrefix + field.value + ";")
                }
                // This second semicolon closes the record after the last field's own terminator.
                qrFull += (";")
            }
            // wifi
            2002 -> {
                // Fields are written in list order. With the list from buildResultIntent (SSID
                // Home, password pw, encryption 2) the result is WIFI:S:Home;P:pw;T:WPA;H:;
                qrFull += ("WIFI:")
                for (field in qrFields) {
                    var fieldPrefix = ""
                    when (field.id) {
                        3009 -> fieldPrefix = "P:"
                        3010 -> fieldPrefix = "S:"
                        // Id 3016 copies the type value through as given, unlike 3011, which maps
                        // a numeric code.
                        3016 -> fieldPrefix = "T:"
                        // A scanned code keeps ML Kit's encryption type number: 1 open, 2 WPA, 3 WEP.
                        3011 -> {
                            qrFull += "T:" + (when (field.value) { "1" -> "nopass"; "3" -> "WEP"; else -> "WPA" }) + ";"
                            continue
                        }
                        else -> continue
                    }
                    qrFull += (fieldPrefix + field.value + ";")
                }
                //no hidden support yet
                qrFull += ("H:;");
            }
            // geo
            2003 -> {
                // Two passes fix the order as latitude, then longitude, whatever the list order.
                // Example: fields 12.5 and -3.25 give geo:12.5,-3.25. toFloat throws
                // NumberFormatException on non-numeric text, and a missing latitude leaves only
                // geo: plus the longitude.
                qrFull += ("geo:")
                for (field in qrFields) {
                    if (field.id == 3012) {
                        qrFull += (field.value.toFloat().toString() + ",")
                    }
                }
                for (field in qrFields) {
                    if (field.id == 3013) {
                        qrFull += (field.value.toFloat().toString())
                    }
                }
            }
            // event
            2005 -> {
                // Wraps one VEVENT in a VCALENDAR with one property per line in list order. With
                // buildResultIntent's list the DTSTART and DTEND lines come first, and empty
                // values still produce lines such as SUMMARY: with nothing after it.
                qrFull += "BEGIN:VCALENDAR\n" +
                        "VERSION:2.0\nBEGIN:VEVENT\n"
                for (field in qrFields) {
                    var fieldPrefix = ""
                    when (field.id) {
                        3018 -> fieldPrefix = "SUMMARY:"
                        3019 -> fieldPrefix = "LOCATION:"
                        3020 -> fieldPrefix = "DTSTART:"
                        3021 -> fieldPrefix = "DTEND:"
                        3022 -> fieldPrefix = "DESCRIPTION:"
                        else -> continue
                    }

                    qrFull += (fieldPrefix + field.value + "\n")
                }
                qrFull += ("END:VEVENT\nEND:VCALENDAR")
            }

            else -> qrFull = baseViewModel.buildQrText(qrFields)
        }

        val actualInput = qrFull


        // Only the delegated branch can yield an empty string here, because each other branch
        // starts with a fixed prefix.
        if (actualInput.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        // Level L is used both for version choice and for matrix building, and the block table
        // chosen below must stay in step with it.
        val ecLevel = ErrorCorrectionLevel.L
        // Text that ISO-8859-1 cannot hold is written as UTF-8, which ECI 26 announces to readers.
        val encoding = if (Charsets.ISO_8859_1.newEncoder().canEncode(actualInput)) "ISO-8859-1" else "UTF-8"
        // Pick the most compact mode that can hold every character
        var mode: Mode = Mode.BYTE
        // These flags record which character classes appear. encodable turns false at the first
        // character that is neither a digit nor in the alphanumeric table, where alphanumericCode
        // returns -1.
        var hasNumeric = false
        var hasAlphanumeric = false
        var encodable = true
        // The scan stops at the first unencodable character, and mode then stays BYTE. A string
        // like 123 sets only hasNumeric, while 12AB sets both flags, provided alphanumericCode
        // accepts A and B.
        for (c in actualInput) {
            if (c in '0'..'9') {
                hasNumeric = true
            } else if (Encoder.alphanumericCode(c) != -1) {
                hasAlphanumeric = true
            } else {
                encodable = false
                break
            }
        }
        // Any alphanumeric character wins over digits because the alphanumeric table also covers
        // digits. Digits alone give NUMERIC, and anything else keeps BYTE.
        if (encodable) {
            if (hasAlphanumeric) {
                mode = Mode.ALPHANUMERIC
            } else if (hasNumeric) {
                mode = Mode.NUMERIC
            }
        }
        // The header is a 4-bit ECI indicator plus the 8-bit value 26 only for UTF-8 text,
        // followed by the 4-bit mode indicator. That makes it 16 bits for UTF-8 and 4 bits
        // otherwise.
        val headerBits = BitArray()
        if (encoding == "UTF-8") {
            headerBits.appendBits(Mode.ECI.bits, 4)
            headerBits.appendBits(26, 8)
        }
        headerBits.appendBits(mode.bits, 4)
        val dataBits = BitArray()
        // Mode ordinals: 1 numeric, 2 alphanumeric, 4 byte, 6 kanji
        when (mode.ordinal) {
            // Digits are packed three at a time into 10 bits, with a leftover pair in 7 bits or a
            // single digit in 4. Example: 12345 becomes 123 in 10 bits and 45 in 7 bits, 17 bits
            // in all.
            1 -> {
                val length = actualInput.length
                var i = 0
                while (i < length) {
                    val num1 = actualInput[i] - '0'
                    if (i + 2 < length) {
                        val num2 = actualInput[i + 1] - '0'
                        val num3 = actualInput[i + 2] - '0'
                        dataBits.appendBits(num1 * 100 + num2 * 10 + num3, 10)
                        i += 3
                    } else if (i + 1 < length) {
                        val num2 = actualInput[i + 1] - '0'
                        dataBits.appendBits(num1 * 10 + num2, 7)
                        i += 2
                    } else {
                        dataBits.appendBits(num1, 4)
                        i++
                    }
                }
            }
            // Characters are packed in pairs as code1*45+code2 in 11 bits, and an odd last
            // character takes 6 bits. Example: codes 10 and 11 give 461 in 11 bits.
            2 -> {
                val length = actualInput.length
                var i = 0
                while (i < length) {
                    val code1 = Encoder.alphanumericCode(actualInput[i])
                    if (code1 == -1) {
                        throw WriterException()
                    }
                    if (i + 1 < length) {
                        val code2 = Encoder.alphanumericCode(actualInput[i + 1])
                        if (code2 == -1) {
                            throw WriterException()
                        }
                        dataBits.appendBits(code1 * 45 + code2, 11)
                        i += 2
                    } else {
                        dataBits.appendBits(code1, 6)
                        i++
                    }
                }
            }
            // Each byte adds 8 bits in order. In UTF-8 one character can take several bytes, for
            // example é takes two, which is why the count below uses bytes for this mode.
            4 -> {
                val bytes = try {
                    // The chosen charset holds every character, so nothing is replaced.
                    actualInput.toByteArray(charset(encoding))
                } catch (e: UnsupportedCharsetException) {
                    throw WriterException(e)
                }
                for (b in bytes) {
                    dataBits.appendBits(b.toInt(), 8)
                }
            }
            6 -> {
                val bytes = try {
                    actualInput.toByteArray(charset("Shift_JIS"))
                } catch (e: UnsupportedCharsetException) {
                    throw WriterException(e)
                }
                var i = 0
                while (i < bytes.size) {
                    val code = ((bytes[i].toInt() and 0xff) shl 8) or (bytes[i + 1].toInt() and 0xff)
                    var subtracted = -1
                    if (code in 0x8140..0x9ffc) {
                        subtracted = code - 0x8140
                    } else if (code in 0xe040..0xebbf) {
                        subtracted = code - 0xc140
                    }
                    if (subtracted == -1) {
                        throw WriterException("Invalid byte sequence")
                    }
                    dataBits.appendBits((subtracted shr 8) * 0xc0 + (subtracted and 0xff), 13)
                    i += 2
                }
            }
            else -> throw WriterException("Invalid mode: $mode")
        }

        // The version is chosen twice: the character count size depends on the version itself
        val provisionalVersion = Encoder.chooseVersion(
            mode.getCharacterCountBits(Version.getVersionForNumber(1)) + headerBits.size + dataBits.size,
            ecLevel
        )
        // The second pass re-measures with the count-field width of the provisional version. In
        // byte mode the QR standard widens that field from 8 to 16 bits at version 10, so a
        // payload that first lands at version 10 is checked again with 8 more bits.
        val version = Encoder.chooseVersion(
            mode.getCharacterCountBits(provisionalVersion) + headerBits.size + dataBits.size,
            ecLevel
        )
        val headerAndDataBits = BitArray()
        headerAndDataBits.appendBitArray(headerBits)
        // Find "length" of main segment and write it
        val numLetters = if (mode == Mode.BYTE) dataBits.sizeInBytes() else actualInput.length
        val numBits = mode.getCharacterCountBits(version)
        // The count must fit in numBits, so with an 8-bit field any count of 256 or more is
        // rejected.
        if (numLetters >= 1 shl numBits) {
            throw WriterException("$numLetters is bigger than ${(1 shl numBits) - 1}")
        }
        headerAndDataBits.appendBits(numLetters, numBits)


        headerAndDataBits.appendBitArray(dataBits)
        // Blocks for error correction level L
        val ecBlocks = version.ecBlocks[0]
        val numDataBytes = version.totalCodewords - ecBlocks.numBlocks() * ecBlocks.ecCodewordsPerBlock


        // Terminate the bits properly.
        val capacity = numDataBytes shl 3
        // Capacity is in bits (bytes times 8), and any overflow stops encoding before padding.
        if (headerAndDataBits.size > capacity) {
            throw WriterException("data bits cannot fit in the QR Code" + headerAndDataBits.size + " > " + capacity)
        }
        var terminatorBits = 0
        // Up to four zero terminator bits are added, fewer when capacity is reached first.
        while (terminatorBits < 4 && headerAndDataBits.size < capacity) {
            headerAndDataBits.appendBit(false)
            terminatorBits++
        }
        // Zero bits then fill the last partial byte. Example: 100 bits plus 4 terminator bits
        // gives 104, already a whole 13 bytes, so nothing is added.
        var numBitsInLastByte = headerAndDataBits.size and 7
        if (numBitsInLastByte > 0) {
            while (numBitsInLastByte < 8) {
                headerAndDataBits.appendBit(false)
                numBitsInLastByte++
            }
        }
        // The remaining bytes alternate 0xEC and 0x11, the QR standard pad codewords, starting
        // with 0xEC. Example: 19 data bytes and 13 used give six pad bytes EC 11 EC 11 EC 11.
        val numPaddingBytes = numDataBytes - headerAndDataBits.sizeInBytes()
        for (i in 0 until numPaddingBytes) {
            headerAndDataBits.appendBits(if (i and 1 == 0) 0xec else 0x11, 8)
        }
        // After padding, the bit count must equal capacity exactly; the later block slicing relies
        // on this.
        if (headerAndDataBits.size != capacity) {
            throw WriterException("Bits size does not equal capacity")
        }


        // Interleave data bits with error correction code.
        val numTotalBytes = version.totalCodewords
        // Each block gets its data slice and its own Reed–Solomon bytes, and the largest sizes are
        // kept for interleaving.
        val numRSBlocks = ecBlocks.numBlocks()
        if (headerAndDataBits.sizeInBytes() != numDataBytes) {
            throw WriterException("Number of bits and data bytes does not match")
        }
        val blocks = ArrayList<BlockPair>(numRSBlocks)
        var maxNumDataBytes = 0
        var maxNumEcBytes = 0
        var dataBytesOffset = 0
        for (blockID in 0 until numRSBlocks) {
            if (blockID >= numRSBlocks) {
                throw WriterException("Block ID too large")
            }
            // Group sizes come from integer division. Example: 101 total bytes, 4 blocks and 29
            // data bytes give one group 2 block and three group 1 blocks, with 7 data bytes in
            // group 1, 8 in group 2 and 18 EC bytes in each.
            val numRsBlocksInGroup2 = numTotalBytes % numRSBlocks
            val numRsBlocksInGroup1 = numRSBlocks - numRsBlocksInGroup2
            val numTotalBytesInGroup1 = numTotalBytes / numRSBlocks
            val numDataBytesInGroup1 = numDataBytes / numRSBlocks
            val numDataBytesInGroup2 = numDataBytesInGroup1 + 1
            val numEcBytesInGroup1 = numTotalBytesInGroup1 - numDataBytesInGroup1
            val numEcBytesInGroup2 = numTotalBytesInGroup1 + 1 - numDataBytesInGroup2
            // These checks confirm that both groups use the same EC count and that the groups add
            // up to the total. In the example, 26*1 + 25*3 = 101.
            if (numEcBytesInGroup1 != numEcBytesInGroup2) {
                throw WriterException("EC bytes mismatch")
            }
            if (numRSBlocks != numRsBlocksInGroup1 + numRsBlocksInGroup2) {
                throw WriterException("RS blocks mismatch")
            }
            if (numTotalBytes != (numDataBytesInGroup2 + numEcBytesInGroup2) * numRsBlocksInGroup2 +
                (numDataBytesInGroup1 + numEcBytesInGroup1) * numRsBlocksInGroup1
            ) {
                throw WriterException("Total bytes mismatch")
            }
            val size: Int
            val numEcBytesInBlock: Int
            // The first numRsBlocksInGroup1 blocks take the shorter data size, and the rest take
            // one byte more.
            if (blockID < numRsBlocksInGroup1) {
                size = numDataBytesInGroup1
                numEcBytesInBlock = numEcBytesInGroup1
            } else {
                size = numDataBytesInGroup2
                numEcBytesInBlock = numEcBytesInGroup2
            }
            val dataBytes = ByteArray(size)
            // Bytes are read from the padded bit array starting at this block's offset, most
            // significant bit first.
            var bitOffset = dataBytesOffset shl 3
            for (i in 0 until size) {
                var theByte = 0
                for (j in 0 until 8) {
                    if (headerAndDataBits.get(bitOffset)) {
                        theByte = theByte or (1 shl (7 - j))
                    }
                    bitOffset++
                }
                dataBytes[i] = theByte.toByte()
            }

            // Reed-Solomon error correction bytes for this block
            val toEncode = IntArray(size + numEcBytesInBlock)
            // Bytes are widened to unsigned values 0 to 255 for the field arithmetic.
            for (i in 0 until size) {
                toEncode[i] = dataBytes[i].toInt() and 0xff
            }
            val reedSolomon = ReedSolomonEncoder(GenericGF.QR_CODE_FIELD)
            if (numEcBytesInBlock == 0) {
                throw IllegalArgumentException("No error correction bytes")
            }
            val dataBytesCount = toEncode.size - numEcBytesInBlock
            if (dataBytesCount <= 0) {
                throw IllegalArgumentException("No data bytes provided")
            }
            // Data coefficients are multiplied by x to the power numEcBytesInBlock. The remainder
            // after dividing by the generator of that degree then fills exactly the low
            // numEcBytesInBlock places.
            val generator = reedSolomon.buildGenerator(numEcBytesInBlock)
            val infoCoefficients = IntArray(dataBytesCount)
            System.arraycopy(toEncode, 0, infoCoefficients, 0, dataBytesCount)
            val info = GenericGFPoly(reedSolomon.field, infoCoefficients).multiplyByMonomial(numEcBytesInBlock, 1)
            if (info.field != generator.field) {
                throw IllegalArgumentException("GenericGFPolys do not have same GenericGF field")
            }
            if (generator.isZero()) {
                throw IllegalArgumentException("Divide by 0")
            }
            // Polynomial division; only the remainder is used afterwards
            var quotient = info.field.zero
            val denominatorLeadingTerm = generator.coefficient(generator.degree())
            val gf = info.field
            if (denominatorLeadingTerm == 0) {
                throw ArithmeticException()
            }
            // The inverse uses the log and exp tables: for a nonzero a, its inverse is exp(size -
            // 1 - log a).
            val inverseDenominatorLeadingTerm = gf.expTable[gf.size - gf.logTable[denominatorLeadingTerm] - 1]
            var remainder = info
            // Each step cancels the leading term of the remainder by adding the generator, shifted
            // by the degree gap and scaled, until the degree falls below the generator's.
            while (remainder.degree() >= generator.degree() && !remainder.isZero()) {
                val degreeDifference = remainder.degree() - generator.degree()
                val scale = info.field.multiply(remainder.coefficient(remainder.degree()), inverseDenominatorLeadingTerm)
                val term = generator.multiplyByMonomial(degreeDifference, scale)
                if (degreeDifference < 0) {
                    throw IllegalArgumentException()
                }
                val iterationQuotient = if (scale == 0) {
                    gf.zero
                } else {
                    val monomial = IntArray(degreeDifference + 1)
                    monomial[0] = scale
                    GenericGFPoly(gf, monomial)
                }
                quotient = quotient.addOrSubtract(iterationQuotient)
                remainder = remainder.addOrSubtract(term)
            }
            // Coefficients come highest-degree first, as the monomial built above also assumes. A
            // shorter remainder gets leading zeros, so with 7 EC bytes and 6 coefficients one zero
            // comes first.
            val coefficients = remainder.coefficients
            val numZeroCoefficients = numEcBytesInBlock - coefficients.size
            for (i in 0 until numZeroCoefficients) {
                toEncode[dataBytesCount + i] = 0
            }
            System.arraycopy(coefficients, 0, toEncode, dataBytesCount + numZeroCoefficients, coefficients.size)
            val ecBytes = ByteArray(numEcBytesInBlock)
            for (i in 0 until numEcBytesInBlock) {
                ecBytes[i] = toEncode[size + i].toByte()
            }
            // dataBytesOffset advances by this block's size, so the next block reads the following
            // bytes; the check after the loop confirms that every data byte was used.
            blocks.add(BlockPair(dataBytes, ecBytes))
            maxNumDataBytes = maxOf(maxNumDataBytes, size)
            maxNumEcBytes = maxOf(maxNumEcBytes, numEcBytesInBlock)
            dataBytesOffset += size
        }
        if (numDataBytes != dataBytesOffset) {
            throw WriterException("Data bytes does not match offset")
        }
        // Byte i of each block is taken in block order before moving to i+1. With block sizes 7,
        // 7, 7 and 8, only the last block contributes at index 7.
        val finalBits = BitArray()
        for (i in 0 until maxNumDataBytes) {
            for (block in blocks) {
                val blockData = block.dataBytes
                if (i < blockData.size) {
                    finalBits.appendBits(blockData[i].toInt(), 8)
                }
            }
        }
        // EC bytes are interleaved the same way after all data bytes.
        for (i in 0 until maxNumEcBytes) {
            for (block in blocks) {
                val blockEc = block.errorCorrectionBytes
                if (i < blockEc.size) {
                    finalBits.appendBits(blockEc[i].toInt(), 8)
                }
            }
        }
        if (numTotalBytes != finalBits.sizeInBytes()) {
            throw WriterException("Interleaving error: " + numTotalBytes + " and " + finalBits.sizeInBytes() + " differ.")
        }


        // Choose the mask pattern with the lowest penalty.
        val dimension = version.versionNumber * 4 + 17
        // One matrix is rebuilt for each mask. Its side is 4*version+17, so version 1 gives 21 and
        // version 2 gives 25.
        val matrix2 = BitMatrix(dimension, dimension)
        var minPenalty = Int.MAX_VALUE
        var bestMaskPattern = -1
        // All eight masks are scored. The strict less-than keeps the lowest-numbered mask on ties.
        for (maskPattern in 0 until 8) {
            MatrixUtil.buildMatrix(finalBits, ecLevel, version, maskPattern, matrix2)
            // The run penalty is computed once with true and once with false, and the block,
            // finder and balance scores below are added to it.
            var penalty = MaskPenalty.lineRunPenalty(matrix2, true) + MaskPenalty.lineRunPenalty(matrix2, false)
            // Cells are read as bytes, indexed by row y then column x, and compared as 0 for light
            // and 1 for dark.
            val array = matrix2.bits as Array<ByteArray>
            val width = matrix2.width
            val height = matrix2.height
            // 2x2 blocks of the same color
            var sameColorBlocks = 0
            // Overlapping 2x2 squares of one colour each add 3. A 3x3 all-dark area holds four
            // such squares and adds 12.
            for (y in 0 until height - 1) {
                val arrayY = array[y]
                for (x in 0 until width - 1) {
                    val value = arrayY[x]
                    if (value == arrayY[x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                        sameColorBlocks++
                    }
                }
            }
            penalty += sameColorBlocks * 3
            // finder-like 1:1:3:1:1 patterns next to light areas
            var finderPatterns = 0
            for (y in 0 until height) {
                for (x in 0 until width) {
                    val arrayY = array[y]
                    // The pattern dark, light, dark, dark, dark, light, dark is counted when
                    // isLightRow finds the four cells before it (x-4 to x) or after it (x+7 to
                    // x+11) light. Each hit adds 40, and the vertical test below does the same
                    // down columns.
                    if (x + 6 < width && arrayY[x].toInt() == 1 && arrayY[x + 1].toInt() == 0 && arrayY[x + 2].toInt() == 1 &&
                        arrayY[x + 3].toInt() == 1 && arrayY[x + 4].toInt() == 1 && arrayY[x + 5].toInt() == 0 && arrayY[x + 6].toInt() == 1 &&
                        (MaskPenalty.isLightRow(arrayY, x - 4, x) || MaskPenalty.isLightRow(arrayY, x + 7, x + 11))
                    ) {
                        finderPatterns++
                    }
                    if (y + 6 < height && array[y][x].toInt() == 1 && array[y + 1][x].toInt() == 0 && array[y + 2][x].toInt() == 1 &&
                        array[y + 3][x].toInt() == 1 && array[y + 4][x].toInt() == 1 && array[y + 5][x].toInt() == 0 &&
                        array[y + 6][x].toInt() == 1 &&
                        (MaskPenalty.isLightColumn(array, x, y - 4, y) || MaskPenalty.isLightColumn(array, x, y + 7, y + 11))
                    ) {
                        finderPatterns++
                    }
                }
            }
            penalty += finderPatterns * 40
            // balance of dark and light cells
            var numDarkCells = 0
            for (y in 0 until height) {
                val arrayY = array[y]
                for (x in 0 until width) {
                    if (arrayY[x].toInt() == 1) {
                        numDarkCells++
                    }
                }
            }
            val numTotalCells = matrix2.height * matrix2.width
            // The dark share is scored in 10 percent steps away from half. Example: 441 cells with
            // 250 dark gives |500-441| = 59, then 590/441 = 1 in integer division, for a penalty
            // of 10.
            penalty += Math.abs((numDarkCells shl 1) - numTotalCells) * 10 / numTotalCells * 10
            if (penalty < minPenalty) {
                bestMaskPattern = maskPattern
                minPenalty = penalty
            }
        }
        // matrix2 still holds mask 7 from the loop, so the chosen mask is rebuilt before
        // rendering.
        MatrixUtil.buildMatrix(finalBits, ecLevel, version, bestMaskPattern, matrix2)


        // Scale the modules up with a quiet zone of 4 modules on each side
        val matrixWidth = matrix2.width
        // Eight modules, four per side, are added only to pick the scale. Example: version 1 gives
        // 29, tmpM 512, multiple 512/29 = 17 and a left offset of (512-357)/2 = 77 pixels.
        val matrixHeight = matrix2.height
        val qrWidth = matrixWidth + 8
        val qrHeight = matrixHeight + 8
        val minSize = 512
        val tmpM = maxOf(minSize, qrWidth)
        val emHei = maxOf(minSize, qrHeight)

        val multiple = min(tmpM / qrWidth, emHei / qrHeight)
        if (tmpM <= 0 || emHei <= 0) {
            throw IllegalArgumentException("Both dimensions must be greater than 0")
        }
        // One bit per pixel, packed into 32-bit words per row
        val rowSize = (tmpM + 31) / 32
        // Each row of 512 pixels uses (512+31)/32 = 16 words, and all bits start at 0, which is
        // light.
        val bits = IntArray(rowSize * emHei)


        var i = 0
        // jj1 and ii1 are the top and left pixel offsets that centre the symbol, and they advance
        // by multiple for each module.
        var jj1 = (emHei - matrixHeight * multiple) / 2
        while (i < matrixHeight) {
            var j = 0
            var ii1 = (tmpM - matrixWidth * multiple) / 2
            while (j < matrixWidth) {

                // Only dark modules paint a multiple-by-multiple square; light modules keep their
                // zero bits.
                val bit = matrix2.get(j, i).toInt() == 1
                if (bit) {
                    if (jj1 < 0 || ii1 < 0) {
                        throw IllegalArgumentException("Left and top must be nonnegative")
                    }
                    if (multiple <= 0) {
                        throw IllegalArgumentException("Height and width must be at least 1")
                    }
                    val right = ii1 + multiple
                    val bottom = jj1 + multiple
                    if (bottom > emHei || right > tmpM) {
                        throw IllegalArgumentException("The region must fit inside the matrix")
                    }
                    for (y in jj1 until bottom) {
                        val offset = y * rowSize
                        for (x in ii1 until right) {
                            // Pixel x sets bit x&31 of word x/32 in its row, and the unpacking
                            // below reads the same positions.
                            bits[offset + x / 32] = bits[offset + x / 32] or (1 shl (x and 0x1f))
                        }
                    }
                }

                j++
                ii1 += multiple
            }

            i++
            jj1 += multiple
        }

        // The bitmap is 512 by 512 like minSize. Each packed bit becomes a black or white pixel,
        // one setPixel call per pixel.
        var resultBitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.RGB_565)
        for (x in 0 until 512) {
            for (y in 0 until 512) {
                val set = ((bits[y * rowSize + x / 32] ushr (x and 0x1f)) and 1) != 0
                resultBitmap.setPixel(x, y, if (set) Color.BLACK else Color.WHITE)
            }
        }

        // The file name is the current time in milliseconds plus .jpg.
        val time = (System.currentTimeMillis()).toString()
        val fileName = time + (".jpg")

        val imagePath: String
        // On API 29 and later the image goes through MediaStore into the Pictures collection
        // instead of a direct file write.
        if (Build.VERSION.SDK_INT >= 29) {
            var savedPath = ""
            val resolver = applicationContext?.contentResolver
            if (resolver != null) {
                val values = ContentValues().apply {
                    put(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        fileName
                    )
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/" + ("jpg"))
                    put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                }

                // insert returns the new content URI, or null, in which case no image is written.
                val uri = resolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )

                val output = if (uri != null) resolver.openOutputStream(uri) else null
                output.use {
                    // The JPEG is written at quality 100, and use closes the stream afterwards.
                    resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it!!)
                }

                if (uri != null) {
                    // The DATA column is read back to turn the content URI into a filesystem path
                    // for callers that expect a path.
                    val projection = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = CursorLoader(
                        applicationContext,
                        uri,
                        projection,
                        null,
                        null,
                        null
                    ).loadInBackground()
                    val column_index =
                        cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    cursor?.moveToFirst()
                    val dataPath = column_index?.let {
                        cursor?.getString(it)
                    }
                    cursor?.close()
                    if (dataPath != null) {
                        savedPath = dataPath
                    }
                }
            }
            // savedPath stays empty when the resolver or URI is null or no DATA value comes back.
            imagePath = savedPath
        } else {
            // Below API 29 the file is written directly into the public Pictures directory, which
            // on those versions relies on the app holding storage write permission.
            val imagesDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            val image = File(imagesDir, fileName)
            FileOutputStream(image).use { fos ->
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }
            imagePath = image.path.toString()
        }

        return imagePath
    }

    /**
     * Shares the saved JPEG. The authority packageName.provider must match a FileProvider declared
     * for the app whose paths cover the file; otherwise getUriForFile throws
     * IllegalArgumentException.
     */
    fun shareQrImage(qrImagePath: String) {
        var audioProviderAuthority = packageName+".provider"
        val audioFile = File(qrImagePath)
        val ctx = applicationContext
        val contentUri: Uri = FileProvider.getUriForFile(ctx, audioProviderAuthority, audioFile)

        val shareIntent = Intent().also {
            it.action = Intent.ACTION_SEND
            it.type = "image/jpeg"
            it.putExtra(Intent.EXTRA_STREAM, contentUri)
            // Read permission is granted on both the send intent and the chooser so that the
            // chosen app can open the content URI.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val chooserIntent = Intent.createChooser(shareIntent, "Share QR Details").apply {
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(chooserIntent)


    }

    /**
     * Opens the query with an ACTION_VIEW intent, directly or wrapped in a web search.
     */
    fun openQuery(query: String, type: Int) {
        try {
            var actualQuery = query
            //No need to append the google search query if the query is a URL
            if (type != 2004 && !query.startsWith("upi://")) {
                actualQuery = "http://www.google.com/search?q=" + Uri.encode(query)
            }
            var intent = Intent(Intent.ACTION_VIEW, Uri.parse(actualQuery))
            // When no app handles the URI, ActivityNotFoundException is caught and nothing further
            // happens.
            startActivity(intent)
        } catch (ex: ActivityNotFoundException) {

        }
    }

    fun readText(editText: EditText): String {
        return editText.text.toString()
    }

    /**
     * Puts the text on the clipboard under the label Copied Text, replacing the current clip, and
     * confirms with a toast.
     */
    fun copyText(text: String) {
        var clipboard = applicationContext.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        var clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        showToast("Text Copied.")
    }

    fun shareText(shareText: String) {
        // Shares without a subject line.
        shareText(null, shareText)
    }

    fun shareText(title: String?, shareText: String) {
        var share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = "text/plain"
        // A subject is added only when title is non-null; the body text is always sent.
        if (title != null) share.putExtra(Intent.EXTRA_SUBJECT, title)
        share.putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(share, "Share via"))
    }

    /**
     * Fills intent with the type, image path and fields of the first barcode, saves them, and
     * returns the same intent object after changing it.
     */
    fun buildResultIntent(parsedResult: List<Barcode>, intent: Intent, resultKey: Int): Intent {
        var contactFields: ArrayList<FormField> = arrayListOf()
        var qrTypeNumber = 2006
        // Only the first barcode is used; an empty list throws IndexOutOfBoundsException here.
        var contactData: Barcode = parsedResult.get(0)
        val scanResult = contactData.rawValue
        // ML Kit value types are matched: 1 contact info, 8 URL, 9 WiFi, 10 geo, 11 calendar
        // event. Any other type falls back to raw text under 2006.
        val qrType: Int = contactData.valueType
        //Based on the parsed result, find the field values and the QR type
        when (qrType) {
            // contact
            1 -> {
                qrTypeNumber = 2001
                val contact: Barcode.ContactInfo? = contactData.contactInfo
                val contactName: Barcode.PersonName? = contact?.name
                val contactOrganisation: String? = contact?.organization
                val contactAddress: List<Barcode.Address?>? = contact?.addresses
                val contactPhone: List<Barcode.Phone?>? = contact?.phones
                val contactEmail: List<Barcode.Email?>? = contact?.emails
                // Field ids here match the prefixes in encodeQrToFile, for example 3001 becomes
                // N:. A name without a formatted form is stored as an empty string.
                if (contactName != null) {
                    contactFields.add(
                        FormField(
                            contactName.formattedName ?: "",
                            3001, "Name"
                        )
                    )
                }
                if (contactOrganisation != null) {
                    contactFields.add(
                        FormField(
                            contactOrganisation,
                            3002,
                            "Organisation"
                        )
                    )
                }
                // Only the first line of each address is kept, and addresses are joined with
                // newlines. Two addresses give first\nsecond, and an address with no lines adds an
                // empty segment.
                if (contactAddress != null && contactAddress.isNotEmpty()) {
                    var addressValue = StringBuilder()
                    var i = 0
                    for (addr in contactAddress) {
                        val addrItem = addr as Barcode.Address
                        if (addrItem.addressLines.isNotEmpty()) {
                            addressValue.append(addrItem.addressLines[0])
                        }
                        if (i != contactAddress.size - 1) {
                            addressValue.append("\n")
                        }
                        i++
                    }
                    contactFields.add(
                        FormField(
                            addressValue.toString(),
                            3003,
                            "Address"
                        )
                    )
                }
                // Phone numbers are newline-joined. Unlike addresses there is no emptiness check,
                // so an empty list still adds an empty Phone field.
                if (contactPhone != null) {
                    var phoneValue = StringBuilder()
                    var i = 0
                    for (phone in contactPhone) {
                        phoneValue.append((phone as Barcode.Phone).number)
                        if (i != contactPhone.size - 1) {
                            phoneValue.append("\n")
                        }
                        i++
                    }
                    contactFields.add(
                        FormField(
                            phoneValue.toString(),
                            3004,
                            "Phone"
                        )
                    )
                }
                if (contactEmail != null) {
                    var emailValue = StringBuilder()
                    var i = 0
                    for (em in contactEmail) {
                        emailValue.append((em as Barcode.Email).address)
                        if (i != contactEmail.size - 1) {
                            emailValue.append("\n")
                        }
                        i++
                    }
                    contactFields.add(
                        FormField(
                            emailValue.toString(),
                            3005, "Email"
                        )
                    )
                }
            }
            // url
            8 -> {
                // The title is added under 3008 before the URL under 3007, so list order is title
                // first.
                val hasSecondURL = contactData.url!!.title
                val firstURL = contactData.url!!.url

                if (hasSecondURL != null) {
                    contactFields.add(FormField(hasSecondURL, 3008, "URL"))
                }
                if (firstURL != null) {
                    contactFields.add(FormField(firstURL, 3007, "URL"))
                }

                qrTypeNumber = 2004
            }
            // wifi
            9 -> {
                val contactSSID = contactData.wifi!!.ssid
                val contactPW = contactData.wifi!!.password
                // The encryption type stays ML Kit's integer and is stored as text below, which
                // encodeQrToFile maps back for id 3011.
                val contactEncryption = contactData.wifi!!.encryptionType

                qrTypeNumber = 2002
                if (contactSSID != null) {
                    contactFields.add(FormField(contactSSID, 3010, "SSID"))
                }
                if (contactPW != null) {
                    contactFields.add(
                        FormField(
                            contactPW,
                            3009, "Password"
                        )
                    )
                }
                // The encryption field is always added, even when SSID and password are missing.
                contactFields.add(
                    FormField(
                        contactEncryption.toString(),
                        3011, "Encryption"
                    )
                )
            }
            // geo
            10 -> {
                qrTypeNumber = 2003
                // Coordinates are stored as Double text; encodeQrToFile later parses them as
                // Float.
                val latitute = contactData.geoPoint?.lat
                val longitude = contactData.geoPoint?.lng
                if (latitute != null) {
                    contactFields.add(
                        FormField(
                            latitute.toDouble().toString(),
                            3012, "Latitude"
                        )
                    )
                }
                if (longitude != null) {
                    contactFields.add(
                        FormField(
                            longitude.toDouble().toString(),
                            3013, "Longitude"
                        )
                    )
                }

            }
            // calendar event
            11 -> {
                qrTypeNumber = 2005
                val summary = contactData.calendarEvent?.summary ?: ""
                val location = contactData.calendarEvent?.location ?: ""
                val dateStart = contactData.calendarEvent?.start
                val dateEnd = contactData.calendarEvent?.end
                val desc: String = contactData.calendarEvent?.description ?: ""
                // Missing start or end dates are stored as empty strings through the elvis
                // fallbacks, and their raw values are used unparsed.
                try {
                    contactFields.add(
                        FormField(
                            dateStart?.rawValue ?: "", 3020,
                            "Start Time"
                        )
                    )
                    contactFields.add(
                        FormField(
                            dateEnd?.rawValue ?: "", 3021,
                            "End Time"
                        )
                    )
                } catch (ex: Exception) {

                }
                // Summary, location and description are added even when empty, so every event has
                // five fields.
                contactFields.add(FormField(summary, 3018, "Summary"))
                contactFields.add(FormField(location, 3019, "Location"))
                contactFields.add(FormField(desc, 3022, "Description"))
            }
            else -> {

                // The raw value, or an empty string, becomes a single Text field whose id matches
                // the type number.
                qrTypeNumber = 2006
                contactFields.add(
                    FormField(
                        scanResult ?: "",
                        2006, "Text"
                    )
                )
            }
        }

        /*Firebase Analytics*/
        if (10002 == resultKey) {
            // The event scanResult, with one type parameter from typeLabel, is logged only when
            // resultKey equals 10002.
            val params = HashMap<String, String?>()
            params["type"] = baseViewModel.typeLabel(qrTypeNumber)
            if (!params.isEmpty()) {
                var eventParams = Bundle()
                for ((key, value) in params) {
                    eventParams.putString(key, value)
                }

                var mfAnalytics = FirebaseAnalytics.getInstance(this)

                mfAnalytics.logEvent(
                    "scanResult", eventParams
                )
            }
        }

        // Encoding runs before any extras are set, so an empty payload or oversized data throws
        // here and leaves intent unchanged.
        val qrImagePath = encodeQrToFile(contactFields, qrTypeNumber)
        // The type number goes in as a string, while the fields go in as one FieldList object.
        intent.putExtra("qr_type", qrTypeNumber.toString())
        intent.putExtra("qr_path", qrImagePath)
        val contactFieldsList = FieldList(contactFields)
        intent.putExtra("qr_data", contactFieldsList)
        val typeLabel = baseViewModel.typeLabel(qrTypeNumber)

        // The same FieldList, the label and the image path are saved with the application context
        // and the resultKey.
        baseViewModel.saveInDB(
            qrTypeNumber, typeLabel, contactFieldsList, qrImagePath, application, resultKey
        )
        return intent
    }

    fun showToast(msg: String) {
        // Uses the application context and a short duration, so the toast does not depend on this
        // activity's window.
        Toast.makeText(applicationContext, msg,Toast.LENGTH_SHORT).show();
    }

}
