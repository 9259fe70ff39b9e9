#!/usr/bin/env python3
"""Writes a placeholder image: one solid shape (square or circle) in one colour, as PNG, or as GIF when OUT ends in .gif.
usage: png.py OUT SIZE RRGGBB [circle]"""
import struct, sys, zlib

def write(path, size, rgb, circle=False):
    r, g, b = (int(rgb[i:i + 2], 16) for i in (0, 2, 4))
    rows = b''
    c = (size - 1) / 2.0
    for y in range(size):
        row = b'\0'
        for x in range(size):
            inside = not circle or (x - c) ** 2 + (y - c) ** 2 <= (size / 2.0) ** 2
            row += bytes((r, g, b, 255 if inside else 0))
        rows += row
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
    png += chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')
    with open(path, 'wb') as f:
        f.write(png)

def write_gif(path, size, rgb):
    # a one-colour GIF; LZW with 8-bit codes, cleared every 126 codes so the code width never grows
    codes = []
    for i in range(size * size):
        if i % 126 == 0:
            codes.append(128)
        codes.append(0)
    codes.append(129)
    data = bytes(codes)
    blocks = b''.join(bytes([len(data[i:i + 255])]) + data[i:i + 255] for i in range(0, len(data), 255)) + b'\0'
    palette = bytes(int(rgb[i:i + 2], 16) for i in (0, 2, 4)) + bytes(381)
    gif = b'GIF89a' + struct.pack('<HHBBB', size, size, 0xF6, 0, 0) + palette
    gif += b',' + struct.pack('<HHHHB', 0, 0, size, size, 0) + bytes([7]) + blocks + b';'
    with open(path, 'wb') as f:
        f.write(gif)

if __name__ == '__main__':
    if sys.argv[1].endswith('.gif'):
        write_gif(sys.argv[1], int(sys.argv[2]), sys.argv[3])
        sys.exit(0)
    write(sys.argv[1], int(sys.argv[2]), sys.argv[3], len(sys.argv) > 4 and sys.argv[4] == 'circle')
